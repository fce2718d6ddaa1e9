/*
 * Holds typed references to the child views of a card layout for a download list item. bind looks
 * up each required child by resource ID under the given root, in a fixed order. It stops at the
 * first missing child by throwing a NullPointerException that names that resource. When every
 * lookup succeeds, the root is cast to CardView and all views go to the constructor, which only
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding built by ThumbnailItemBinding.bind from the footer view, not the raw
   * view.
   */
  @NonNull
  public final ThumbnailItemBinding footer;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final DownloadProgress progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView thumbnail;

  public DownloadItemBinding(@NonNull CardView rootView, @NonNull ImageButton moreButton,
      @NonNull ThumbnailItemBinding footer, @NonNull View divider,
      @NonNull ImageView overlayIcon, @NonNull ImageView thumbnail,
      @NonNull ImageButton downloadButton, @NonNull DownloadProgress progressBar,
      @NonNull View separator) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.downloadButton = downloadButton;
    this.divider = divider;
    this.footer = footer;
    this.overlayIcon = overlayIcon;
    this.progressBar = progressBar;
    this.separator = separator;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view's ID and
    // control falls through to the throw below the block.
    missingId: {
      id = 2131231021;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131231022;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is bound before divider is looked up, so anything thrown by
      // ThumbnailItemBinding.bind comes ahead of the checks on the later views.
      ThumbnailItemBinding binding_footer = ThumbnailItemBinding.bind(footer);

      id = 2131231023;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131231025;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = 2131231026;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131231027;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131231028;
      DownloadProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231029;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Arguments follow the lookup order, not the field order. moreButton and downloadButton,
      // overlayIcon and thumbnail, and divider and separator share types, so a swap compiles
      // silently.
      return new DownloadItemBinding((CardView) rootView, moreButton, binding_footer, divider,
          overlayIcon, thumbnail, downloadButton, progressBar, separator);
    }
    // The ID is resolved to its resource name only on this failure path, so a successful bind does
    // no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
