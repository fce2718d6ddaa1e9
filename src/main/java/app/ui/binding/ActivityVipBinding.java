/*
 * Converts an inflated ConstraintLayout tree into a typed holder that exposes its root, an icon, a
 * button, two toggles, a policy TextView and a Group. inflate creates the tree from a fixed layout
 * id and passes it to bind. bind looks up sixteen children by id in a fixed order and calls the
 * constructor only when all are present. A missing child ends the lookups and becomes a
 * NullPointerException whose message carries that child's resource name, so an instance never
 * exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout root whose sixteen required children are looked up by id in bind.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button button;

  @NonNull
  public final ToggleButton firstToggle;

  @NonNull
  public final TextView policyButton;

  /**
   * A ConstraintLayout Group helper; in a ConstraintLayout, changing its visibility changes the
   * views it references, not only the Group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ToggleButton secondToggle;

  /**
   * Nothing here checks the arguments. bind is what ensures each one was found under rootView, and
   * its call passes them in lookup order.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ImageView icon, @NonNull Button button,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull ImageView secondIcon,
      @NonNull ToggleButton firstToggle, @NonNull TextView policyButton, @NonNull Group group,
      @NonNull TextView seventhLabel, @NonNull ToggleButton secondToggle,
      @NonNull TextView eighthLabel, @NonNull TextView ninthLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.firstToggle = firstToggle;
    this.policyButton = policyButton;
    this.group = group;
    this.secondToggle = secondToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a layout lacking any required child fails at inflation time
   * rather than at the first use of a field.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root as the inflated view. With a true flag the
    // inflater would return parent, and the cast in bind would fail. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(2131427370, parent, false);
    // addView keeps the layout params the inflater built from parent, so the root keeps its
    // declared size and constraints.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Lookups run in the listed order and stop at the first null. Only one missing id is ever
    // reported, even if several are absent.
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // Every view looked up here must exist for bind to succeed, including those the binding does
      // not expose as fields.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, 2131231677);
      if (imageButton == null) {
        id = 2131231677;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, 2131231678);
      if (icon == null) {
        id = 2131231678;
        break missingId;
      }

      Button button = ViewBindings.findChildViewById(rootView, 2131231679);
      if (button == null) {
        id = 2131231679;
        break missingId;
      }

      // A TextView lookup also accepts any TextView subclass under this id, since the only type
      // check is the cast at the assignment.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, 2131231680);
      if (firstLabel == null) {
        id = 2131231680;
        break missingId;
      }

      TextView secondLabel = ViewBindings.findChildViewById(rootView, 2131231681);
      if (secondLabel == null) {
        id = 2131231681;
        break missingId;
      }

      TextView thirdLabel = ViewBindings.findChildViewById(rootView, 2131231682);
      if (thirdLabel == null) {
        id = 2131231682;
        break missingId;
      }

      TextView fourthLabel = ViewBindings.findChildViewById(rootView, 2131231683);
      if (fourthLabel == null) {
        id = 2131231683;
        break missingId;
      }

      TextView fifthLabel = ViewBindings.findChildViewById(rootView, 2131231684);
      if (fifthLabel == null) {
        id = 2131231684;
        break missingId;
      }

      ImageView secondIcon = ViewBindings.findChildViewById(rootView, 2131231685);
      if (secondIcon == null) {
        id = 2131231685;
        break missingId;
      }

      // Here the cast is to ToggleButton, so a different widget under this id throws
      // ClassCastException instead of the missing-view error.
      ToggleButton firstToggle = ViewBindings.findChildViewById(rootView, 2131231686);
      if (firstToggle == null) {
        id = 2131231686;
        break missingId;
      }

      TextView policyButton = ViewBindings.findChildViewById(rootView, 2131231687);
      if (policyButton == null) {
        id = 2131231687;
        break missingId;
      }

      // A Group is a ConstraintLayout helper but is still looked up as a child by id. Removing it
      // from the layout fails the whole bind.
      Group group = ViewBindings.findChildViewById(rootView, 2131231689);
      if (group == null) {
        id = 2131231689;
        break missingId;
      }

      TextView seventhLabel = ViewBindings.findChildViewById(rootView, 2131231690);
      if (seventhLabel == null) {
        id = 2131231690;
        break missingId;
      }

      ToggleButton secondToggle = ViewBindings.findChildViewById(rootView, 2131231691);
      if (secondToggle == null) {
        id = 2131231691;
        break missingId;
      }

      TextView eighthLabel = ViewBindings.findChildViewById(rootView, 2131231692);
      if (eighthLabel == null) {
        id = 2131231692;
        break missingId;
      }

      TextView ninthLabel = ViewBindings.findChildViewById(rootView, 2131231693);
      if (ninthLabel == null) {
        id = 2131231693;
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, imageButton, icon, button,
          firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, secondIcon, firstToggle,
          policyButton, group, seventhLabel, secondToggle, eighthLabel, ninthLabel);
    }
    // getResourceName turns the id into package:type/entry form for the message. It throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
