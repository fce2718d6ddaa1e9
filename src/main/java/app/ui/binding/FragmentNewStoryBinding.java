package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dialog form: plain views, three nested include bindings and two view stubs. bind fails
 * unless every child it looks up is present.
 */
public final class FragmentNewStoryBinding implements ViewBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull FrameLayout contentFrame;

  public final @NonNull RecyclerListBinding firstInclude;

  public final @NonNull FrameLayout footerFrame;

  public final @NonNull FrameLayout header;

  public final @NonNull EditText inputField;

  public final @NonNull Button negativeButton;

  public final @NonNull Button neutralButton;

  public final @NonNull NestedScrollView scrollView;

  public final @NonNull RecyclerListBinding secondInclude2;

  public final @NonNull DownloadItemBinding secondInclude;

  public final @NonNull ViewStub secondaryStub;

  public final @NonNull Button positiveButton;

  public final @NonNull ViewStub primaryStub;

  public final @NonNull ImageButton closeButton;

  public final @NonNull TextView titleText;

  public final @NonNull Button actionButton;

  public FragmentNewStoryBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contentFrame, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull EditText inputField, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull Button neutralButton,
      @NonNull RecyclerListBinding firstInclude, @NonNull DownloadItemBinding secondInclude,
      @NonNull ViewStub primaryStub, @NonNull ViewStub secondaryStub, @NonNull FrameLayout header,
      @NonNull Space space, @NonNull RecyclerListBinding secondInclude2,
      @NonNull ImageButton closeButton, @NonNull FrameLayout footerFrame,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstInclude = firstInclude;
    this.footerFrame = footerFrame;
    this.header = header;
    this.inputField = inputField;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.scrollView = scrollView;
    this.secondInclude2 = secondInclude2;
    this.secondInclude = secondInclude;
    this.secondaryStub = secondaryStub;
    this.positiveButton = positiveButton;
    this.primaryStub = primaryStub;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only resolves layout parameters. Attaching separately keeps root as the
    // inflated view, not the parent, and attachToParent needs a non-null parent.
    @NonNull View root = inflater.inflate(2131427601, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStoryBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131230946;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131230948;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231054;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231055;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131231124;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131231125;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131231126;
      Button neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = 2131231127;
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // The include is bound here, so a view missing inside it throws from
      // RecyclerListBinding.bind before the siblings below are checked.
      RecyclerListBinding binding_firstInclude = RecyclerListBinding.bind(firstInclude);

      id = 2131231128;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      // As above, a gap inside this include is reported before any later sibling.
      DownloadItemBinding binding_secondInclude = DownloadItemBinding.bind(secondInclude);

      id = 2131231129;
      // The stub itself is kept. An inflated ViewStub leaves the hierarchy, so calling bind again
      // on the same root after inflation fails on this id.
      ViewStub primaryStub = ViewBindings.findChildViewById(rootView, id);
      if (primaryStub == null) {
        break missingId;
      }

      id = 2131231130;
      ViewStub secondaryStub = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStub == null) {
        break missingId;
      }

      id = 2131231132;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131231133;
      // Space draws nothing but is still required; a layout without it fails to bind.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131231134;
      View secondInclude2 = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude2 == null) {
        break missingId;
      }
      // Same include type as firstInclude, bound to its own subtree, so the two bindings never
      // share views.
      RecyclerListBinding binding_secondInclude2 = RecyclerListBinding.bind(secondInclude2);

      id = 2131231137;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131231246;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = 2131231247;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentNewStoryBinding((ConstraintLayout) rootView, container, contentFrame,
          scrollView, titleText, inputField, positiveButton, negativeButton, neutralButton,
          binding_firstInclude, binding_secondInclude, primaryStub, secondaryStub, header, space,
          binding_secondInclude2, closeButton, footerFrame, actionButton);
    }
    // id holds the failed lookup. The error is a NullPointerException, so callers catching only
    // resource exceptions will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
