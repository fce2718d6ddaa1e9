/*
 * Binds a LinearLayout-rooted layout and exposes a close ImageView, a nested LinearLayout and four
 * TextViews as public fields, while the root stays private behind getRoot. inflate creates the
 * tree and hands it to bind, which resolves each child through the R.id constants in a fixed
 * order. The first child not found stops the lookups and becomes a NullPointerException carrying
 * its resource name. Otherwise the private constructor builds the holder, so bind and inflate are
 * the only ways to obtain one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout dialog_error_url (the home screen's ErrorUrlDialog).
 */
public final class DialogErrorUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSearch;

  private DialogErrorUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llUrl, @NonNull TextView tvContent, @NonNull TextView tvHelp,
      @NonNull TextView tvRetry, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llUrl = llUrl;
    this.tvContent = tvContent;
    this.tvHelp = tvHelp;
    this.tvRetry = tvRetry;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own view, which bind
    // expects. attachToParent true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.dialog_error_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorUrlBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup rather than inside each null branch, so after a break it
    // already names the view that failed; for example, a missing tv_help leaves id at
    // R.id.tv_help.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ll_url;
      LinearLayout llUrl = ViewBindings.findChildViewById(rootView, id);
      if (llUrl == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      return new DialogErrorUrlBinding((LinearLayout) rootView, ivClose, llUrl, tvContent,
          tvHelp, tvRetry, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
