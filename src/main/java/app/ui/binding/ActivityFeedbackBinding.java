/*
 * Resolves the children of one ConstraintLayout-rooted layout into a binding: a close image, a
 * text input, a rating bar, a clickable text and the surrounding containers. inflate creates the
 * view tree without attaching it, attaches it on request and passes it to bind. bind checks eight
 * child ids in sequence and fails on the first one absent. All eight are required even though only
 * some are kept, so removing any of them from the layout makes binding fail at run time rather
 * than at compile time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Typed handles to one layout's views, found by id under a ConstraintLayout root. Only five of the
 * nine views given to the constructor are kept as fields.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText input5;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Typed as TextView, not Button. If the view under its id has an unrelated type, the assignment
   * in bind throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * content, email, title2 and toolbar are accepted but not stored. They are here only so that
   * bind requires them.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout content, @NonNull TextView email, @NonNull EditText input5,
      @NonNull RatingBar ratingBar, @NonNull TextView submitButton, @NonNull TextView title2,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.input5 = input5;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child in a fixed order and throws at the first one absent, so the
   * message names only that id.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. The
    // code after the block turns that id into a resource name.
    missingId: {
      // The close image is checked first, so a layout missing it reports this id no matter what
      // else is absent.
      id = 2131230895;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131230923;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131231081;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131231082;
      EditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = 2131231422;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131231543;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131231564;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Unlike the numeric literals above, this id is read from the app's R class.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, closeButton, content, email,
          input5, ratingBar, submitButton, title2, toolbar);
    }
    // Control reaches here only through a break, so id is always the id of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given layout params from a parent nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params. The root is added by
    // hand only when asked.
    View root = inflater.inflate(2131427360, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
