/*
 * Connects the views of an inflated fragment layout to typed fields. inflate builds the view tree
 * from a fixed layout resource and passes its root to bind. bind looks up four required children
 * by id and either builds the binding or throws, naming the first child it could not find. The
 * fields are final and set once in the constructor, so a binding always reflects the tree it was
 * made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for a FrameLayout root holding a Button, a RecyclerView, and a SmartRefreshLayout with a
 * MaterialHeader. bind requires all four.
 */
public final class FragmentPelraRelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentPelraRelBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull RecyclerView mainList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialHeader materialHeader) {
    this.rootView = rootView;
    this.button = button;
    this.mainList = mainList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPelraRelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPelraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root. A given parent only
    // supplies layout params unless attachToParent adds it.
    View root = inflater.inflate(2131427595, parent, false);
    // With attachToParent true a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root even after it is added to parent, so the lookups stay inside this
    // layout.
    return bind(root);
  }

  @NonNull
  public static FragmentPelraRelBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      // Lookup stops at the first null, so the reported id is the earliest missing one in this
      // order.
      Button button = ViewBindings.findChildViewById(rootView, 2131230877);
      if (button == null) {
        id = 2131230877;
        break missingId;
      }

      RecyclerView mainList = ViewBindings.findChildViewById(rootView, 2131230878);
      if (mainList == null) {
        id = 2131230878;
        break missingId;
      }

      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, 2131230879);
      if (smartRefreshLayout == null) {
        id = 2131230879;
        break missingId;
      }

      // The header is looked up from rootView, not from smartRefreshLayout, so it is found
      // anywhere below the root.
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, 2131231430);
      if (materialHeader == null) {
        id = 2131231430;
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new FragmentPelraRelBinding((FrameLayout) rootView, button, mainList,
          smartRefreshLayout, materialHeader);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // shows a name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
