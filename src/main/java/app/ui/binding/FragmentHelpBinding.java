/*
 * Exposes a NestedScrollView root and its one required Button as typed fields. Both inflate
 * overloads create the tree from a fixed layout id and end in bind, which looks the Button up by
 * id and either throws naming that id or builds the holder.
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
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button button;

  /**
   * Stores the views unchecked; bind is what ensures the button lies under rootView.
   */
  public FragmentHelpBinding(@NonNull NestedScrollView rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the inflated view that bind needs. A true attachToParent
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(2131427594, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a null lookup throws at once with that id's
    // resource name. The cast below fails unless the root is a NestedScrollView.
    Button button = ViewBindings.findChildViewById(rootView, 2131230897);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(2131230897);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentHelpBinding((NestedScrollView) rootView, button);
  }
}
