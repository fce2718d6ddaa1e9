/*
 * Holds typed references to the views of a selectable row whose root is a LinearLayout. bind finds
 * eight required children by ID in a fixed order, and the first missing one stops the search with
 * a NullPointerException naming its resource. On success the root is cast to LinearLayout and
 * passed to the constructor twice, once as the root and once as the layout argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The five numbered icon fields are all ImageView, so the compiler cannot catch a swap between
   * them in the constructor call or its assignments.
   */
  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  // rootLayout is the same view as rootView and is not stored
  public SelectableItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ImageView iconFive,
      @NonNull ImageView iconFour, @NonNull ImageView iconOne, @NonNull ImageView iconThree,
      @NonNull ImageView iconTwo, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID whose lookup returned null, and the code after the block
    // builds the error from it.
    missingId: {
      id = 2131230752;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131230814;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131230815;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here the icons are looked up in the order five, four, one, three, two, matching the
      // constructor's parameter order.
      id = 2131231200;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131231201;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131231202;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131231203;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131231204;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // Both arguments are the same view cast twice, so a root that is not a LinearLayout throws
      // ClassCastException at the first cast.
      return new SelectableItemBinding((LinearLayout) rootView, checkBox, subtitleText, titleText,
          iconFive, iconFour, iconOne, iconThree, iconTwo, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
