/*
 * Gathers the views of one ConstraintLayout-rooted layout into final fields. Two included
 * sub-layouts are bound through SelectableItemBinding and NativeAdBinding, and two buttons are
 * kept directly. inflate builds the tree from a layout resource, attaches it only on request and
 * then calls bind. bind looks the children up in a fixed order and throws a NullPointerException
 * naming the first missing id. Each nested bind runs as soon as its container is found, so a
 * failure inside the header shows before the ad view or either button is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout holding an included selectable header, an included native ad and two
 * buttons.
 */
public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds the binding built from the view under the second looked-up id, not the raw view, so
   * its children are reached through NativeAdBinding.
   */
  @NonNull
  public final NativeAdBinding body;

  @NonNull
  public final SelectableItemBinding header;

  /**
   * Typed as Button. If the view under its id is not a Button, the assignment in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  public ActivityExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableItemBinding header, @NonNull NativeAdBinding body,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binding the two included layouts also checks all of their children, so a single call can fail
   * on any nested view.
   */
  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header container is the first lookup, so it is also the first possible failure.
      id = 2131231057;
      View appHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderContainer == null) {
        break missingId;
      }
      // SelectableItemBinding casts this view to LinearLayout, so the header's root must be one.
      SelectableItemBinding binding_appHeaderContainer = SelectableItemBinding.bind(appHeaderContainer);

      id = 2131231058;
      View nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      // NativeAdBinding casts this view to NativeAdView; any other root type throws
      // ClassCastException.
      NativeAdBinding binding_nativeAdView = NativeAdBinding.bind(nativeAdView);

      id = 2131231071;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131231072;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The header comes before the body in the constructor, the reverse of the field order.
      return new ActivityExitBinding((ConstraintLayout) rootView, binding_appHeaderContainer,
          binding_nativeAdView, primaryButton, secondaryButton);
    }
    // This point is reached only by a break, with id still set to the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is set.
    View root = inflater.inflate(2131427359, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
