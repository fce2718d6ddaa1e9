/*
 * Holds the views of the login dialog layout. bind looks up each required child of the root in a
 * fixed order and stops at the first one missing, throwing with that view's resource name. Both
 * inflate forms inflate without attaching, add the root themselves if asked, and then hand it to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout dialog_login (LoginDialog).
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final TextView loginContent;

  @NonNull
  public final Group loginGroupLogin;

  @NonNull
  public final Group loginGroupWhy;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final TextView loginTitleBold;

  @NonNull
  public final TextView loginWhy;

  private DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginBtn,
      @NonNull ImageView loginClose, @NonNull TextView loginContent,
      @NonNull Group loginGroupLogin, @NonNull Group loginGroupWhy,
      @NonNull TextView loginPrivacy, @NonNull TextView loginTitleBold,
      @NonNull TextView loginWhy) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginClose = loginClose;
    this.loginContent = loginContent;
    this.loginGroupLogin = loginGroupLogin;
    this.loginGroupWhy = loginGroupWhy;
    this.loginPrivacy = loginPrivacy;
    this.loginTitleBold = loginTitleBold;
    this.loginWhy = loginWhy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToParent is false here so that the add below
    // stays explicit. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // This keeps the last id tried, so the throw after the block can name it.
    int id;
    // Any break jumps past the return to the throw below.
    missingId: {
      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        // The lookup order decides which id is reported when several are missing: the first one in
        // this order.
        break missingId;
      }
      id = R.id.login_close;
      ImageView loginClose = ViewBindings.findChildViewById(rootView, id);
      if (loginClose == null) {
        break missingId;
      }
      id = R.id.login_content;
      TextView loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }
      id = R.id.login_group_login;
      Group loginGroupLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginGroupLogin == null) {
        break missingId;
      }
      id = R.id.login_group_why;
      Group loginGroupWhy = ViewBindings.findChildViewById(rootView, id);
      if (loginGroupWhy == null) {
        break missingId;
      }
      id = R.id.login_privacy;
      TextView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }
      id = R.id.login_title_bold;
      TextView loginTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleBold == null) {
        break missingId;
      }
      id = R.id.login_why;
      TextView loginWhy = ViewBindings.findChildViewById(rootView, id);
      if (loginWhy == null) {
        break missingId;
      }
      // The root is assumed to be a ConstraintLayout; any other root throws ClassCastException.
      return new DialogLoginBinding((ConstraintLayout) rootView, loginBtn, loginClose,
          loginContent, loginGroupLogin, loginGroupWhy, loginPrivacy, loginTitleBold, loginWhy);
    }
    // getResourceName gives the full "package:id/entry" form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
