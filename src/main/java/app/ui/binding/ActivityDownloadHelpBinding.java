/*
 * Gives callers typed, final references to the four children of a LinearLayout-rooted layout, so
 * those children need no further lookups. inflate builds the view tree from a layout resource and
 * hands it to bind. bind looks the children up in a fixed order and wraps the toolbar include in
 * LayoutHeaderBarBinding as soon as it is found. The first id that is not found ends binding with
 * a NullPointerException naming that id's resource. Every field is set once in the constructor, so
 * one binding describes one view tree for its whole life.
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
import androidx.viewpager.widget.ViewPager;

import app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a LinearLayout with an included toolbar, a content frame, a tab strip and a pager.
 */
public final class ActivityDownloadHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LayoutHeaderBarBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityDownloadHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderBarBinding toolbar, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadHelpBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it names
    // exactly the view that was not found.
    int id;
    missingId: {
      // This ID comes from the imported R class rather than a literal, unlike the other lookups.
      id = R.id.action_bar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound through LayoutHeaderBarBinding. A child missing inside it throws from
      // that call.
      LayoutHeaderBarBinding binding_toolbar = LayoutHeaderBarBinding.bind(toolbar);

      id = 2131230946;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131231550;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231676;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has passed, and it throws
      // ClassCastException if the root is of another type.
      return new ActivityDownloadHelpBinding((LinearLayout) rootView, binding_toolbar, contentFrame,
          tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example a name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDownloadHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root gets no layout params from a parent
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is set.
    View root = inflater.inflate(2131427358, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
