/*
 * Binds a LinearLayout-rooted layout to typed references for six of its child views, so callers
 * reach them without repeated lookups. Either inflate overload creates the root view and passes it
 * to bind. bind looks up each required child in a fixed order and builds the instance only when
 * all are found; otherwise it throws, naming the first missing id. Every field is final, and
 * getRoot returns the same root each time, so one instance serves for the life of its view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageButton button4;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stores the references as given and checks none of them; bind is the path that makes sure each
   * one is non-null. The parameter order differs from the field order, with linearLayout second,
   * so callers must match it positionally.
   */
  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull ImageButton button4, @NonNull TextView label) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.label = label;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params for the root and
    // never attaches it. Attaching happens below, and only on request. A true attachToParent needs
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(2131427581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Assigned just before each break, so it always holds a value when the code after the labeled
    // block reads it.
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, 2131230947);
      if (linearLayout == null) {
        id = 2131230947;
        break missingId;
      }

      Button button1 = ViewBindings.findChildViewById(rootView, 2131230995);
      if (button1 == null) {
        id = 2131230995;
        break missingId;
      }

      Button button2 = ViewBindings.findChildViewById(rootView, 2131230996);
      if (button2 == null) {
        id = 2131230996;
        break missingId;
      }

      Button button3 = ViewBindings.findChildViewById(rootView, 2131230997);
      if (button3 == null) {
        id = 2131230997;
        break missingId;
      }

      ImageButton button4 = ViewBindings.findChildViewById(rootView, 2131230999);
      if (button4 == null) {
        id = 2131230999;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, 2131231000);
      if (label == null) {
        id = 2131231000;
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root itself to be a
      // LinearLayout; the lookups search only below the root, so its own type is checked nowhere
      // else.
      return new ButtonBarBinding((LinearLayout) rootView, linearLayout, button1, button2, button3,
          button4, label);
    }
    // Turns the numeric id into its full resource name for the message. If both button1 and label
    // are absent, only button1's id is reported, because the checks run in order and stop at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
