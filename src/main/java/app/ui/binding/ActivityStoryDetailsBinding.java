/*
 * Binds one ConstraintLayout root to its children: a Group, tab and pager widgets, text views, a
 * toggle, an image, a DetailsVideo view, and an include wrapped in RatingBarBinding. inflate
 * creates the tree from a layout resource and hands it to bind. bind looks up eleven ids in a
 * fixed order and binds the include as soon as it is found. It throws a NullPointerException
 * naming the first missing id, while a view of the wrong type under any id throws
 * ClassCastException instead. Every lookup except the Space is kept as a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;
import com.google.android.material.tabs.TabLayout;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.view.DetailsVideo;

/**
 * Binding for a ConstraintLayout root with ten stored children.
 */
public final class ActivityStoryDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so changing this
   * field affects those views together.
   */
  @NonNull
  public final Group group;

  /**
   * Declared as a plain View, so any widget under its id satisfies bind.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView posts;

  @NonNull
  public final ToggleButton posts2;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final TextView title;

  /**
   * The view under its id must be a DetailsVideo or a subclass of it, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final DetailsVideo videoView3;

  /**
   * This is a RatingBarBinding over the view under R.id.toolbar, not that view itself. Its
   * children are reached through the binding.
   */
  @NonNull
  public final RatingBarBinding toolbar;

  /**
   * A ViewPager2, unlike the older ViewPager held by ActivityDownloadHelpBinding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * imageView3 is a Space that bind requires but the binding does not keep.
   */
  public ActivityStoryDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull View imageView, @NonNull Space imageView3, @NonNull TabLayout tabLayout,
      @NonNull TextView posts, @NonNull ToggleButton posts2, @NonNull ImageView splash,
      @NonNull TextView title, @NonNull DetailsVideo videoView3, @NonNull RatingBarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.group = group;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.posts = posts;
    this.posts2 = posts2;
    this.splash = splash;
    this.title = title;
    this.videoView3 = videoView3;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // group is a ConstraintLayout Group. Lookups run in this order, and a failure reports the
      // first missing id.
      id = 2131230976;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131230977;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131230985;
      // This view is looked up as a Space despite its name, so a different widget type here throws
      // ClassCastException.
      Space imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131230986;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131230987;
      TextView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      id = 2131230988;
      ToggleButton posts2 = ViewBindings.findChildViewById(rootView, id);
      if (posts2 == null) {
        break missingId;
      }

      id = 2131230992;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = 2131230993;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The generic lookup casts without checking, so a view of another class under this id throws
      // ClassCastException rather than being reported missing.
      id = 2131231218;
      DetailsVideo videoView3 = ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      // The view under the toolbar id is an included layout. It is wrapped in RatingBarBinding
      // before viewPager is looked up.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside RatingBarBinding.bind come out here, before viewPager is checked.
      RatingBarBinding binding_toolbar = RatingBarBinding.bind(toolbar);

      id = 2131231702;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityStoryDetailsBinding((ConstraintLayout) rootView, group, imageView,
          imageView3, tabLayout, posts, posts2, splash, title, videoView3, binding_toolbar,
          viewPager);
    }
    // id still holds the lookup that failed when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(2131427368, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
