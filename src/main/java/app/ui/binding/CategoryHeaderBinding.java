/*
 * Wraps an inflated header layout so callers reach its root ConstraintLayout and its single
 * TitleAndMoreButtonLayout child through fields, without repeated lookups. inflate builds the view
 * tree and hands it to bind. bind finds the child, checks the root's type through a cast, and
 * either returns the wrapper or throws naming the missing id. bind can also be used on a view that
 * was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.widgets.categories.TitleAndMoreButtonLayout;

public final class CategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleAndMoreButtonLayout categoryLayout;

  private CategoryHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull TitleAndMoreButtonLayout categoryLayout) {
    this.root = root;
    this.categoryLayout = categoryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself, so it returns the layout's own
    // root rather than the parent. A non-null parent still supplies layout params, and the add, if
    // asked for, is done explicitly below.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_platform_and_widgets_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, the block is left with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.categoryLayout;
      // The search covers the root's children and their subtrees, so a view carrying this id on
      // the root itself would not count.
      TitleAndMoreButtonLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after the child
      // has already been found.
      return new CategoryHeaderBinding((ConstraintLayout) rootView, categoryLayout);
    }
    // getResourceName turns the int id into its full resource name for the message; an id unknown
    // to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
