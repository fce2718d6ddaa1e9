/*
 * Binds a ConstraintLayout-rooted layout to typed references for its buttons, labels, two Groups,
 * time and title. inflate creates the root and forwards it to bind. bind requires twelve children
 * to exist, checked one after another, and the first absent one aborts with a NullPointerException
 * that names its resource. On success, the constructor keeps the root plus the eight child
 * references exposed as fields. getRoot hands back that root so the caller can place it in a
 * hierarchy or a dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView primaryLabel;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so
   * callers can show or hide a set of views with one call.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group auxiliaryGroup;

  @NonNull
  public final TextView auxiliaryLabel;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Accepts thirteen references in the order bind supplies them, and assigns only the ones that
   * have matching fields. Adding a field means extending both this constructor and the matching
   * lookup in bind.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull Button actionButton, @NonNull ImageButton closeButton,
      @NonNull TextView primaryLabel, @NonNull Group primaryGroup, @NonNull Group auxiliaryGroup,
      @NonNull TextView auxiliaryLabel, @NonNull TextView summary, @NonNull TextView time,
      @NonNull TextView detail, @NonNull TextView note, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.primaryLabel = primaryLabel;
    this.primaryGroup = primaryGroup;
    this.auxiliaryGroup = auxiliaryGroup;
    this.auxiliaryLabel = auxiliaryLabel;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and false keeps it from
    // attaching the root. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(2131427583, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Holds the id of whichever lookup failed first. The labeled block guarantees it is assigned
    // on every path that reaches the throw.
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, 2131231238);
      if (thumbnail == null) {
        id = 2131231238;
        break missingId;
      }

      Button actionButton = ViewBindings.findChildViewById(rootView, 2131231240);
      if (actionButton == null) {
        id = 2131231240;
        break missingId;
      }

      ImageButton closeButton = ViewBindings.findChildViewById(rootView, 2131231241);
      if (closeButton == null) {
        id = 2131231241;
        break missingId;
      }

      TextView primaryLabel = ViewBindings.findChildViewById(rootView, 2131231242);
      if (primaryLabel == null) {
        id = 2131231242;
        break missingId;
      }

      // Any Group-typed view with this id is accepted; a view of another class found under the id
      // would fail at this assignment rather than be reported as missing.
      Group primaryGroup = ViewBindings.findChildViewById(rootView, 2131231243);
      if (primaryGroup == null) {
        id = 2131231243;
        break missingId;
      }

      Group auxiliaryGroup = ViewBindings.findChildViewById(rootView, 2131231244);
      if (auxiliaryGroup == null) {
        id = 2131231244;
        break missingId;
      }

      TextView auxiliaryLabel = ViewBindings.findChildViewById(rootView, 2131231245);
      if (auxiliaryLabel == null) {
        id = 2131231245;
        break missingId;
      }

      TextView summary = ViewBindings.findChildViewById(rootView, 2131231248);
      if (summary == null) {
        id = 2131231248;
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, 2131231249);
      if (time == null) {
        id = 2131231249;
        break missingId;
      }

      TextView detail = ViewBindings.findChildViewById(rootView, 2131231250);
      if (detail == null) {
        id = 2131231250;
        break missingId;
      }

      TextView note = ViewBindings.findChildViewById(rootView, 2131231251);
      if (note == null) {
        id = 2131231251;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, 2131231252);
      if (title == null) {
        id = 2131231252;
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout, which no earlier check verifies.
      return new DetailPanelBinding((ConstraintLayout) rootView, thumbnail, actionButton,
          closeButton, primaryLabel, primaryGroup, auxiliaryGroup, auxiliaryLabel, summary, time,
          detail, note, title);
    }
    // getResourceName converts the integer into its package, type and entry name, so the message
    // identifies the layout child to look for rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
