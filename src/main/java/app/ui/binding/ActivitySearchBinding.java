/*
 * Binds an image button, a text view, a card and a web view under a ConstraintLayout root. inflate
 * creates the tree from a layout resource, attaches it on request and delegates to bind. bind
 * checks the back button first and then the three lookups it shares with ActivityLoginBinding. It
 * throws a NullPointerException naming the first id missing. The card is checked only for presence
 * and is not reachable afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout root. The CardView is looked up as linkView, which is required
 * but not stored.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ImageButton. A view of another class under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView ampHtml;

  @NonNull
  public final WebView webview;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull TextView ampHtml, @NonNull CardView linkView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.ampHtml = ampHtml;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231239;
      // This lookup is checked first, so a layout missing both the back button and a later view
      // reports the back button.
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // These three ids and their view types match what ActivityLoginBinding looks up.
      id = 2131231649;
      TextView ampHtml = ViewBindings.findChildViewById(rootView, id);
      if (ampHtml == null) {
        break missingId;
      }

      id = 2131231664;
      CardView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = 2131231706;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivitySearchBinding((ConstraintLayout) rootView, back, ampHtml, linkView,
          webview);
    }
    // The block is left only by break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427366, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
