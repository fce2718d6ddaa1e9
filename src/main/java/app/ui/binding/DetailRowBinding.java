/*
 * Holds typed references to the views of one row layout, so callers can reach them without looking
 * each view up by id. The static bind method is the entry point. It walks a fixed sequence of
 * child ids under an already-inflated root and stops at the first id with no matching view,
 * throwing with that id's resource name. When every id is found, it hands all the views to the
 * constructor. getRoot returns the root it was given, and every field is final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull ImageView avatar;

  /**
   * This is the root view itself, not a separate child: bind casts rootView to LinearLayout and
   * passes it as both root and details.
   */
  public final @NonNull LinearLayout details;

  public final @NonNull RelativeLayout footerRow;

  public final @NonNull RelativeLayout headerRow;

  public final @NonNull ImageView badge;

  public final @NonNull TextView nameText;

  public final @NonNull TextView subtitleText;

  public final @NonNull TextView timeText;

  public final @NonNull TextView valueText3;

  public final @NonNull TextView valueText1;

  public final @NonNull TextView valueText2;

  public final @NonNull TextView valueText4;

  public final @NonNull TextView valueText5;

  /**
   * Only assigns references and does no lookup or null check, so code calling it directly must
   * supply matching views itself.
   */
  public DetailRowBinding(
      @NonNull LinearLayout rootView, @NonNull Space iconGlow, @NonNull Space space7,
      @NonNull ImageView avatar, @NonNull ImageView badge, @NonNull TextView footerText3,
      @NonNull ImageView footerIcon1, @NonNull ImageView footerIcon2,
      @NonNull LinearLayout details, @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull RelativeLayout headerRow,
      @NonNull TextView valueText1, @NonNull TextView valueText2,
      @NonNull TextView valueText3, @NonNull TextView valueText4,
      @NonNull TextView valueText5, @NonNull RelativeLayout footerRow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.details = details;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.headerRow = headerRow;
    this.valueText3 = valueText3;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.footerRow = footerRow;
  }

  /**
   * Returns the same root that was given to bind or the constructor, so callers holding only the
   * ViewBinding type can reach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated and inflates or attaches nothing. Each lookup returns
   * null when no view with that id exists beneath rootView.
   */
  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // This is a labeled block: any failed lookup breaks out of it, skipping the return and landing
    // on the throw, with id still holding the id that failed. For example, if iconGlow and space7
    // are found but the avatar lookup returns null, the message names the avatar's id.
    missingId: {
      id = 2131231010;
      Space iconGlow = ViewBindings.findChildViewById(rootView, id);
      if (iconGlow == null) {
        break missingId;
      }

      id = 2131231011;
      Space space7 = ViewBindings.findChildViewById(rootView, id);
      if (space7 == null) {
        break missingId;
      }

      id = 2131231139;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131231140;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131231192;
      TextView footerText3 = ViewBindings.findChildViewById(rootView, id);
      if (footerText3 == null) {
        break missingId;
      }

      id = 2131231206;
      ImageView footerIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon1 == null) {
        break missingId;
      }

      id = 2131231215;
      ImageView footerIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon2 == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A root that is not a LinearLayout raises
      // ClassCastException here, but only after the seven lookups above succeed, because a missing
      // view among them throws first.
      LinearLayout details = (LinearLayout) rootView;

      id = 2131231285;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231286;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231287;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131231288;
      RelativeLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131231289;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131231290;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131231291;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = 2131231292;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = 2131231293;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = 2131231294;
      RelativeLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // details is passed twice, as the root and as the details view, so the rootView and details
      // fields refer to the same layout.
      return new DetailRowBinding(details, iconGlow, space7, avatar, badge,
          footerText3, footerIcon1, footerIcon2, details, nameText, subtitleText, timeText,
          headerRow, valueText1, valueText2, valueText3, valueText4, valueText5, footerRow);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it. A layout that lacks
    // any required view fails at bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
