/*
 * Binds a header-bar row that the caller has already inflated, so callers reach its views through
 * fields rather than findViewById. bind checks five children in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first absent id. getRoot returns the row itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a list row with an action button, icon, label and divider. All five looked-up children
 * must exist.
 */
public final class LayoutHeaderBarBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull ImageButton actionButton;

  public final @NonNull View divider;

  public final @NonNull ImageView icon;

  public final @NonNull TextView label;

  /**
   * Every argument must be non-null; bind meets this by constructing only after all lookups have
   * passed.
   */
  public LayoutHeaderBarBinding(
      @NonNull LinearLayout rootView, @NonNull ImageButton actionButton,
      @NonNull ImageView icon, @NonNull Space iconGlow, @NonNull TextView label,
      @NonNull View divider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here; the caller passes a row it has already inflated.
   */
  @NonNull
  public static LayoutHeaderBarBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set before each lookup rather than on failure, so a break leaves it pointing at the
      // view that was not found.
      id = 2131230751;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131230754;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131230755;
      // iconGlow is required as well; a layout without it fails to bind.
      Space iconGlow = ViewBindings.findChildViewById(rootView, id);
      if (iconGlow == null) {
        break missingId;
      }

      id = 2131230756;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131230757;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException when the row root is not a LinearLayout, and only after all
      // lookups succeed.
      return new LayoutHeaderBarBinding((LinearLayout) rootView, actionButton, icon, iconGlow,
          label, divider);
    }
    // id still holds the failed lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
