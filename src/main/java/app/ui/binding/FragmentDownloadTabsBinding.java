/*
 * Maps a LinearLayout-rooted layout holding a FrameLayout container, a TabLayout and a ViewPager2
 * onto typed public fields. inflate creates the tree from a fixed layout id, optionally adds it to
 * a parent, and passes it to bind. bind resolves the three children by id and only then calls the
 * constructor. Callers holding an instance can therefore read each field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of one tab-and-pager layout; every field is set once, and bind never produces an
 * instance with a missing child.
 */
public final class FragmentDownloadTabsBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull FrameLayout frameContainer;

  public final @NonNull TabLayout tabLayout;

  public final @NonNull ViewPager2 viewPager;

  /**
   * Takes the views as given; bind is the path that ensures they were found under rootView.
   */
  public FragmentDownloadTabsBinding(
      @NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentDownloadTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against one and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent,
    // which bind needs. attachToParent with a null parent throws.
    @NonNull View root = inflater.inflate(2131427598, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadTabsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131231120;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131231121;
      // The generic lookup is cast to TabLayout at this assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231703;
      // Likewise, this id must name a ViewPager2 for the assignment to succeed.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentDownloadTabsBinding((LinearLayout) rootView, frameContainer, tabLayout,
          viewPager);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
