/*
 * Wraps a NestedScrollView-rooted layout that has one required Button. inflate builds the tree
 * from a fixed layout id and passes it to bind, which finds the Button by id, throws if it is
 * absent and otherwise returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a NestedScrollView root with one required Button.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button button;

  /**
   * No validation here; bind is the entry point that ensures the button exists under rootView.
   */
  public FragmentGuideBinding(@NonNull NestedScrollView rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result. attachToParent true adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(2131427596, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Only rootView's descendants are searched. A missing Button throws at once with the id's
    // resource name in the message.
    Button button = ViewBindings.findChildViewById(rootView, 2131230897);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(2131230897);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root is a NestedScrollView, and it runs only
    // after the Button was found.
    return new FragmentGuideBinding((NestedScrollView) rootView, button);
  }
}
