/*
 * Binds a layout whose root is one FrameLayout. bind looks up no child views: it checks the root
 * and uses it as both fields. Both inflate forms end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single FrameLayout, so content and rootView are the same object.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The constructor is public and takes the two frames separately; bind passes the same view for
   * both.
   */
  public ActivityDownloadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Without this check, the casts below would let a null root through and return a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; the root itself serves as content.
    FrameLayout content = (FrameLayout) rootView;

    // A root that is not a FrameLayout throws ClassCastException at the cast above.
    return new ActivityDownloadBinding((FrameLayout) rootView, content);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to parent only when attachToParent is set.
    View root = inflater.inflate(2131427357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
