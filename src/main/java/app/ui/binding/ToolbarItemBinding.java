/*
 * Binds a FrameLayout root to its action button and caption text. bind finds the button first,
 * then the caption, and throws with the resource name of whichever is missing first. When both
 * exist, it casts the root and stores the three references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarItemBinding implements ViewBinding {
  public final @NonNull FrameLayout rootView;

  public final @NonNull TextView caption;

  public final @NonNull ImageButton actionButton;

  public ToolbarItemBinding(
      @NonNull FrameLayout rootView, @NonNull ImageButton actionButton,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.caption = caption;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131230753;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131230756;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The arguments (button, then caption) follow the constructor's order, not the field order.
      // The FrameLayout cast raises ClassCastException if the root is another view type.
      return new ToolbarItemBinding((FrameLayout) rootView, actionButton, caption);
    }
    // id still holds the failed lookup's id; for example, it is the caption's id when the button
    // was found but the caption was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
