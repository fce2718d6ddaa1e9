/*
 * Binds a LinearLayout-rooted screen containing a tab strip, a search bar with its buttons and
 * text field, a list, two frames, a divider, a refresh button and a title. The two inflate
 * overloads produce the root and delegate to bind. bind resolves eleven required children in a
 * fixed order and either builds the binding or throws for the first one it cannot find. All twelve
 * fields are final and assigned once in the constructor. getRoot returns the same root the lookups
 * were made under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as plain View, so the lookup accepts a child of any view class that carries this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final Button refreshButton;

  /**
   * The search bar container is itself bound, alongside the buttons and text field looked up after
   * it, so callers can change the container and its parts separately.
   */
  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final ImageButton searchClearBtn;

  @NonNull
  public final RecyclerView searchEntryList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBar;

  /**
   * Typed as EditText despite its name; the view found under this id must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText toolbarInclude;

  /**
   * Parameters follow the field order exactly, so bind's call and this signature must change
   * together when a view is added or removed.
   */
  public TabSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull View dividerView, @NonNull FrameLayout overlayFrame,
      @NonNull Button refreshButton, @NonNull ConstraintLayout searchBar,
      @NonNull ImageButton searchBtn, @NonNull ImageButton searchClearBtn,
      @NonNull RecyclerView searchEntryList, @NonNull TabLayout tabLayout,
      @NonNull TextView titleBar, @NonNull EditText toolbarInclude) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dividerView = dividerView;
    this.overlayFrame = overlayFrame;
    this.refreshButton = refreshButton;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.searchClearBtn = searchClearBtn;
    this.searchEntryList = searchEntryList;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller is responsible
    // for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false stops the inflater from attaching the
    // root. When attachToParent is true, the parent must not be null because addView is called on
    // it directly.
    View root = inflater.inflate(2131427597, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSearchBinding bind(@NonNull View rootView) {
    // Assigned immediately before every break, so the throw after the block always has a defined
    // id to report.
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // The lookup searches beneath rootView, not rootView itself, so the root can never satisfy
      // any of these ids.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131230946);
      if (contentFrame == null) {
        id = 2131230946;
        break missingId;
      }

      View dividerView = ViewBindings.findChildViewById(rootView, 2131231108);
      if (dividerView == null) {
        id = 2131231108;
        break missingId;
      }

      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, 2131231109);
      if (overlayFrame == null) {
        id = 2131231109;
        break missingId;
      }

      Button refreshButton = ViewBindings.findChildViewById(rootView, 2131231110);
      if (refreshButton == null) {
        id = 2131231110;
        break missingId;
      }

      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, 2131231111);
      if (searchBar == null) {
        id = 2131231111;
        break missingId;
      }

      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, 2131231112);
      if (searchBtn == null) {
        id = 2131231112;
        break missingId;
      }

      ImageButton searchClearBtn = ViewBindings.findChildViewById(rootView, 2131231113);
      if (searchClearBtn == null) {
        id = 2131231113;
        break missingId;
      }

      RecyclerView searchEntryList = ViewBindings.findChildViewById(rootView, 2131231114);
      if (searchEntryList == null) {
        id = 2131231114;
        break missingId;
      }

      // The TabLayout comes from the Material Components library and is matched by id like the
      // framework views.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131231115);
      if (tabLayout == null) {
        id = 2131231115;
        break missingId;
      }

      TextView titleBar = ViewBindings.findChildViewById(rootView, 2131231116);
      if (titleBar == null) {
        id = 2131231116;
        break missingId;
      }

      EditText toolbarInclude = ViewBindings.findChildViewById(rootView, 2131231117);
      if (toolbarInclude == null) {
        id = 2131231117;
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to LinearLayout, so a
      // layout whose root is another type throws here even though every child was found.
      return new TabSearchBinding((LinearLayout) rootView, contentFrame, dividerView, overlayFrame,
          refreshButton, searchBar, searchBtn, searchClearBtn, searchEntryList, tabLayout, titleBar,
          toolbarInclude);
    }
    // Only the first missing id is named. For example, if searchBtn and titleBar are both absent,
    // the message names searchBtn, because its check runs first and breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
