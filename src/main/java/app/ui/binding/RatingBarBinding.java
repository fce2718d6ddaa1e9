/*
 * Gives typed access to a title text and eight star images inside one LinearLayout root. bind
 * looks up the title first and then each star in turn, and throws with the resource name of the
 * first id that has no matching view. Once all nine views are found, it casts the root and passes
 * everything to the constructor, which only stores the references. getRoot hands back that same
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingBarBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  /**
   * The stars are kept as eight separate fields rather than an array, so code that updates all of
   * them must name each one.
   */
  public final @NonNull ImageView ratingStar1;

  public final @NonNull ImageView ratingStar2;

  public final @NonNull ImageView ratingStar3;

  public final @NonNull ImageView ratingStar4;

  public final @NonNull ImageView ratingStar5;

  public final @NonNull ImageView ratingStar6;

  public final @NonNull ImageView ratingStar7;

  public final @NonNull ImageView ratingStar8;

  public final @NonNull TextView titleText;

  /**
   * The parameter order differs from the field order: the title comes second, before the stars,
   * matching the call in bind. Reordering these parameters means changing that call too.
   */
  public RatingBarBinding(
      @NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView ratingStar1, @NonNull ImageView ratingStar2,
      @NonNull ImageView ratingStar3, @NonNull ImageView ratingStar4,
      @NonNull ImageView ratingStar5, @NonNull ImageView ratingStar6,
      @NonNull ImageView ratingStar7, @NonNull ImageView ratingStar8) {
    this.rootView = rootView;
    this.ratingStar1 = ratingStar1;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
    this.ratingStar6 = ratingStar6;
    this.ratingStar7 = ratingStar7;
    this.ratingStar8 = ratingStar8;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if ratingStar4 is missing,
    // the title and the first three stars were found, and the message names ratingStar4's id.
    missingId: {
      id = 2131230814;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230979;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = 2131230980;
      ImageView ratingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar2 == null) {
        break missingId;
      }

      id = 2131230981;
      ImageView ratingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar3 == null) {
        break missingId;
      }

      id = 2131230982;
      ImageView ratingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar4 == null) {
        break missingId;
      }

      id = 2131230983;
      ImageView ratingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar5 == null) {
        break missingId;
      }

      id = 2131230984;
      ImageView ratingStar6 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar6 == null) {
        break missingId;
      }

      id = 2131231184;
      ImageView ratingStar7 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar7 == null) {
        break missingId;
      }

      id = 2131231199;
      ImageView ratingStar8 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar8 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type could raise ClassCastException.
      return new RatingBarBinding((LinearLayout) rootView, titleText, ratingStar1, ratingStar2,
          ratingStar3, ratingStar4, ratingStar5, ratingStar6, ratingStar7, ratingStar8);
    }
    // This line is reachable only through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
