/*
 * Turns an inflated layout into a typed holder for its FrameLayout root, a nested
 * ToolbarItemBinding and one TextView. inflate builds the view tree through the given
 * LayoutInflater, optionally adds it to a parent, and hands it to bind, which finds each child by
 * id and stops at the first one absent. Callers either use inflate or call bind on a view they
 * already inflated. Both paths end in the same constructor, so every field is non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a FrameLayout root, a nested ToolbarItemBinding and one TextView. bind requires all of
 * them.
 */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ToolbarItemBinding contentInclude;

  @NonNull
  public final TextView label;

  /**
   * Stores the views as given with no checks; bind is the path that ensures each one was found
   * under rootView.
   */
  public ActivityTermsBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarItemBinding contentInclude, @NonNull TextView label) {
    this.rootView = rootView;
    this.contentInclude = contentInclude;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, so bind gets this layout's root
    // rather than parent. The parent still supplies layout params. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(2131427369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      View contentInclude = ViewBindings.findChildViewById(rootView, 2131231565);
      if (contentInclude == null) {
        id = 2131231565;
        break missingId;
      }
      // Any exception from the nested bind propagates before label is looked up.
      ToolbarItemBinding binding_contentInclude = ToolbarItemBinding.bind(contentInclude);

      TextView label = ViewBindings.findChildViewById(rootView, 2131231566);
      if (label == null) {
        id = 2131231566;
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout, and it
      // runs only after both children were found.
      return new ActivityTermsBinding((FrameLayout) rootView, binding_contentInclude, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
