/*
 * Gives typed access to a LinearLayout root and its single required ImageButton. Either inflate
 * overload builds the tree from a fixed layout id and forwards it to bind, which looks the button
 * up by id and builds the holder only if it is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout row whose only required child is an ImageButton.
 */
public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  /**
   * Performs no checks. Instances made through bind always hold a button found under rootView.
   */
  public DialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the button's resource when it is missing. A root that is
   * not a LinearLayout fails the cast.
   */
  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the same value feeds the error message after the
      // break.
      id = 2131231688;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new DialogPolicyBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when attachToParent is set.
    View root = inflater.inflate(2131427640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
