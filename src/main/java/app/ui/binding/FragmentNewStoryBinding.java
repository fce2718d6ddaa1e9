/*
 * Collects the views of a ConstraintLayout-rooted layout into typed fields: plain widgets, three
 * nested bindings built from include subtrees, and two ViewStubs. inflate creates the tree from a
 * fixed layout id and passes it to bind. bind walks a fixed list of ids and builds each nested
 * binding as soon as its include view is found. The first missing child ends the walk with a
 * NullPointerException naming it, and a nested bind can also throw partway through the walk.
 */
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
 * Binds the home page: plain views, three nested include bindings and two view stubs. bind fails
 * unless every child it looks up is present.
 */
public final class FragmentNewStoryBinding implements ViewBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull FrameLayout contentFrame;

  /**
   * Nested binding for the first include. Its own bind checked the include's children before this
   * holder was built.
   */
  public final @NonNull RecyclerListBinding firstInclude;

  public final @NonNull FrameLayout loginFrame;

  public final @NonNull FrameLayout header;

  public final @NonNull EditText inputField;

  public final @NonNull Button helpButton;

  public final @NonNull Button pasteButton;

  public final @NonNull NestedScrollView scrollView;

  public final @NonNull RecyclerListBinding secondInclude2;

  /**
   * Nested DownloadItemBinding for the second include, built inside bind in the same way as the
   * other two.
   */
  public final @NonNull DownloadItemBinding secondInclude;

  /**
   * Holds the stub view itself; whatever it inflates later is not reachable through this binding.
   */
  public final @NonNull ViewStub secondaryStub;

  public final @NonNull Button downloadButton;

  /**
   * Because the field is final, it keeps referring to the ViewStub even after the stub inflates.
   */
  public final @NonNull ViewStub primaryStub;

  public final @NonNull ImageButton clearButton;

  public final @NonNull TextView titleText;

  public final @NonNull Button loginButton;

  /**
   * Argument order follows the lookup order in bind, not the field order. Each argument is stored
   * as given, so only bind ensures they all come from rootView.
   */
  public FragmentNewStoryBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contentFrame, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull EditText inputField, @NonNull Button downloadButton,
      @NonNull Button helpButton, @NonNull Button pasteButton,
      @NonNull RecyclerListBinding firstInclude, @NonNull DownloadItemBinding secondInclude,
      @NonNull ViewStub primaryStub, @NonNull ViewStub secondaryStub, @NonNull FrameLayout header,
      @NonNull Space space, @NonNull RecyclerListBinding secondInclude2,
      @NonNull ImageButton clearButton, @NonNull FrameLayout loginFrame,
      @NonNull Button loginButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstInclude = firstInclude;
    this.loginFrame = loginFrame;
    this.header = header;
    this.inputField = inputField;
    this.helpButton = helpButton;
    this.pasteButton = pasteButton;
    this.scrollView = scrollView;
    this.secondInclude2 = secondInclude2;
    this.secondInclude = secondInclude;
    this.secondaryStub = secondaryStub;
    this.downloadButton = downloadButton;
    this.primaryStub = primaryStub;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes have no parent to resolve against
    // and the view stays detached.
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
      // This id comes from R.id.container while the rest are literal values; each one is found the
      // same way.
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
      // A TextView lookup also accepts any TextView subclass with this id, since the only check is
      // the cast at the assignment.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231055;
      // EditText is narrower: a plain TextView under this id throws ClassCastException at the
      // assignment instead of the missing-view error.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131231124;
      // Three Buttons follow in consecutive lookups. Each needs its own id present, and the order
      // decides which missing one is reported.
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131231125;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = 2131231126;
      Button pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }

      id = 2131231127;
      // Include roots are fetched as plain View because only the nested binding needs their
      // concrete type.
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // The include is bound here, so a view missing inside it throws from
      // RecyclerListBinding.bind before the siblings below are checked.
      RecyclerListBinding binding_collectionList = RecyclerListBinding.bind(firstInclude);

      id = 2131231128;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      // As above, a gap inside this include is reported before any later sibling.
      DownloadItemBinding binding_downloadCard = DownloadItemBinding.bind(secondInclude);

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
      // header is one of three FrameLayouts held here, each found under its own id. The types
      // match, so swapping these ids in the layout would bind the wrong container without any
      // error.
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
      RecyclerListBinding binding_visitedList = RecyclerListBinding.bind(secondInclude2);

      id = 2131231137;
      // The ImageButton cast happens at the assignment, so a view of another class under this id
      // fails with ClassCastException.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131231246;
      FrameLayout loginFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginFrame == null) {
        break missingId;
      }

      id = 2131231247;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentNewStoryBinding((ConstraintLayout) rootView, container, contentFrame,
          scrollView, titleText, inputField, downloadButton, helpButton, pasteButton,
          binding_collectionList, binding_downloadCard, primaryStub, secondaryStub, header, space,
          binding_visitedList, clearButton, loginFrame, loginButton);
    }
    // id holds the failed lookup. The error is a NullPointerException, so callers catching only
    // resource exceptions will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
