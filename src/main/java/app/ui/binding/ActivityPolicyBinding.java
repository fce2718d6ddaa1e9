/*
 * Checks that one ConstraintLayout-rooted layout has eight specific children, and hands back a
 * binding to it. inflate builds the tree from a layout resource and passes it to bind. bind looks
 * up the ids in ascending order, each typed to the widget it expects, and throws a
 * NullPointerException naming the first one missing. A caller that needs the buttons or text views
 * must find them again from getRoot(), because the constructor drops those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding that keeps only the root and one plain View. The two buttons, the scroll view, the space
 * and the three text views are still required by bind. A layout without any of them fails to bind
 * even though no field exposes them.
 */
public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type under its id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Only rootView and view are stored, and the other parameters are dropped.
   */
  public ActivityPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull TextView textView, @NonNull TextView title, @NonNull TextView txtDescriptions,
      @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order. A thrown message names the first one missing, so later gaps
      // show only after earlier ones exist.
      id = 2131231399;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131231400;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = 2131231401;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231402;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131231403;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231404;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131231405;
      TextView txtDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptions == null) {
        break missingId;
      }

      // This is the only lookup with no type rule. The others throw ClassCastException if the view
      // under their id has a different type.
      id = 2131231406;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after all eight lookups pass, and it throws
      // ClassCastException for any other root type.
      return new ActivityPolicyBinding((ConstraintLayout) rootView, cancelButton, okButton,
          scrollView, space, textView, title, txtDescriptions, view);
    }
    // This is reached only through a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment happens below, and only on request.
    View root = inflater.inflate(2131427365, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
