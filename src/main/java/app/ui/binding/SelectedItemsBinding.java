/*
 * Binds a ScrollViewWithMaxHeight root that contains a ConstraintLayout and a Flow helper. inflate
 * creates the view tree from its layout resource and calls bind. bind finds the ConstraintLayout
 * and Flow by ID, exposes the root a second time as scrollView, and builds the binding. An absent
 * child leads to a NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.comments.commentinput.ScrollViewWithMaxHeight;

public final class SelectedItemsBinding implements ViewBinding {
  @NonNull
  private final ScrollViewWithMaxHeight rootView;

  /**
   * Found by ID below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Flow is a ConstraintLayout helper, yet it is found by ID like any child view and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Flow itemsFlow;

  @NonNull
  public final ScrollViewWithMaxHeight scrollView;

  private SelectedItemsBinding(@NonNull ScrollViewWithMaxHeight rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Flow itemsFlow,
      @NonNull ScrollViewWithMaxHeight scrollView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.itemsFlow = itemsFlow;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollViewWithMaxHeight getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_selected_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedItemsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.itemsFlow;
      Flow itemsFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemsFlow == null) {
        break missingId;
      }

      // Cast after both lookups, so a root of another type fails with ClassCastException rather
      // than the missing-view error.
      ScrollViewWithMaxHeight scrollView = (ScrollViewWithMaxHeight) rootView;

      return new SelectedItemsBinding((ScrollViewWithMaxHeight) rootView, constraintLayout, itemsFlow,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
