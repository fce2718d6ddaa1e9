/*
 * Binds a drawer-based screen to typed fields. The DrawerLayout root holds a ViewPager2, a
 * TabLayout, a navigation ConstraintLayout and two includes bound through DetailRowBinding and
 * SelectableItemBinding. inflate builds the view tree and calls bind. bind runs the lookups in a
 * fixed order, binds each include as soon as it is found, and throws a NullPointerException naming
 * the first missing id. The root is cast to DrawerLayout twice, once for drawer and once for
 * rootView, and both casts give the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a DrawerLayout root. Two of its fields wrap included layouts in their own bindings.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ViewPager2 container;

  /**
   * This is the same object as rootView, taken from the root in bind rather than found as a child.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * This is the binding made by DetailRowBinding.bind over the view under its id, not the raw
   * view.
   */
  @NonNull
  public final DetailRowBinding drawerPanel;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This binding is built from the view found under the title id, not under a toolbar id.
   */
  @NonNull
  public final SelectableItemBinding toolbar;

  /**
   * nav is required by bind but not stored.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ViewPager2 container,
      @NonNull DrawerLayout drawer, @NonNull DetailRowBinding drawerPanel,
      @NonNull TabLayout tabLayout, @NonNull SelectableItemBinding toolbar,
      @NonNull ConstraintLayout nav) {
    this.rootView = rootView;
    this.container = container;
    this.drawer = drawer;
    this.drawerPanel = drawerPanel;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id and the title id below come from library R classes rather than numeric literals.
      // The layout must use the same ids for the lookups to succeed.
      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // drawer is the root itself, cast rather than looked up, so drawer and rootView are the same
      // object. A root that is not a DrawerLayout throws here, before any later lookup.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = 2131231131;
      View drawerPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawerPanel == null) {
        break missingId;
      }
      // Any failure inside DetailRowBinding.bind happens here, before the tab layout is looked up.
      DetailRowBinding binding_drawerPanel = DetailRowBinding.bind(drawerPanel);

      id = 2131231549;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The view found under the title id is wrapped as the toolbar binding.
      id = app.R.id.title;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SelectableItemBinding binding_toolbar = SelectableItemBinding.bind(toolbar);

      id = 2131231670;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // This cast repeats the one made for drawer, so once bind reaches this point it cannot fail.
      return new ActivityMainBinding((DrawerLayout) rootView, container, drawer,
          binding_drawerPanel, tabLayout, binding_toolbar, nav);
    }
    // id holds the last value assigned before the break, which is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427364, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
