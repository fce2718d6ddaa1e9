/*
 * Holds the views of a screen: an included toolbar row, a content frame and a footer frame. bind
 * checks them in that order and throws at the first one missing, naming its id. The toolbar is
 * wrapped in its own LayoutHeaderBarBinding. inflate always inflates without attaching, and
 * attaches only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout holding an included toolbar row, a content frame and a footer frame.
 */
public final class ActivityBloggerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LayoutHeaderBarBinding toolbar;

  public ActivityBloggerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderBarBinding toolbar, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout footerFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.footerFrame = footerFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloggerBinding bind(@NonNull View rootView) {
    // This keeps the last id tried, so the throw after the block can name it.
    int id;
    missingId: {
      // The toolbar is looked up first, so it is the one reported when it and a frame are both
      // missing.
      id = 2131230874;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout bound through its own binding class. A child missing
      // there throws from that call and names that layout's ID.
      LayoutHeaderBarBinding binding_toolbar = LayoutHeaderBarBinding.bind(toolbar);

      id = 2131230875;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131230876;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other root throws ClassCastException.
      return new ActivityBloggerBinding((LinearLayout) rootView, binding_toolbar, contentFrame,
          footerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBloggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent but without attaching, so layout params are generated from the
   * parent. The root is added only when attachToParent is set.
   */
  @NonNull
  public static ActivityBloggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427356, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
