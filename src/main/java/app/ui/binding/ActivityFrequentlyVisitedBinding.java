/*
 * Binds a layout made of a header-bar include and a RecyclerView under a LinearLayout root.
 * inflate creates the tree from a layout resource and delegates to bind. bind finds the include by
 * id, converts it at once with LayoutHeaderBarBinding.bind, and then finds the RecyclerView.
 * Either missing id ends in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout root whose included child layout is exposed as its own binding rather
 * than as a plain view.
 */
public final class ActivityFrequentlyVisitedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Gives typed access to the include's own children. A failure inside it comes from
   * LayoutHeaderBarBinding.bind, not from this class.
   */
  @NonNull
  public final LayoutHeaderBarBinding included;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityFrequentlyVisitedBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderBarBinding included, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.included = included;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrequentlyVisitedBinding bind(@NonNull View rootView) {
    // A failed lookup leaves id set to the missing view's id for the message below.
    int id;
    missingId: {
      id = 2131231095;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included view is bound right away, before the recycler view is looked up, so its
      // outcome comes first.
      LayoutHeaderBarBinding binding_included = LayoutHeaderBarBinding.bind(included);

      id = 2131231096;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ActivityFrequentlyVisitedBinding((LinearLayout) rootView, binding_included,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFrequentlyVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrequentlyVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(2131427361, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
