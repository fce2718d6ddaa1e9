package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a title and eight star images; bind fails unless all nine are present.
 */
public final class RatingBarBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull ImageView copyTextButton;

  public final @NonNull ImageView saveButton;

  public final @NonNull ImageView tagButton;

  public final @NonNull ImageView linkButton;

  public final @NonNull ImageView sendButton;

  public final @NonNull ImageView shareButton;

  public final @NonNull ImageView backButton;

  public final @NonNull ImageView menuButton;

  public final @NonNull TextView titleText;

  public RatingBarBinding(
      @NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView copyTextButton, @NonNull ImageView saveButton,
      @NonNull ImageView tagButton, @NonNull ImageView linkButton,
      @NonNull ImageView sendButton, @NonNull ImageView shareButton,
      @NonNull ImageView backButton, @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.copyTextButton = copyTextButton;
    this.saveButton = saveButton;
    this.tagButton = tagButton;
    this.linkButton = linkButton;
    this.sendButton = sendButton;
    this.shareButton = shareButton;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The title is checked first, so a layout missing both the title and a star reports the
      // title.
      id = 2131230814;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230979;
      ImageView copyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTextButton == null) {
        break missingId;
      }

      id = 2131230980;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131230981;
      ImageView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = 2131230982;
      ImageView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = 2131230983;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = 2131230984;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Each star is bound by its own id, not by position. The fields follow the ids, not the
      // order the images appear in the layout.
      id = 2131231184;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131231199;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The constructor takes the title before the stars, unlike the field order. The cast throws
      // ClassCastException unless the root is a LinearLayout.
      return new RatingBarBinding((LinearLayout) rootView, titleText, copyTextButton, saveButton,
          tagButton, linkButton, sendButton, shareButton, backButton, menuButton);
    }
    // id names the failed lookup, and the exception is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
