/*
 * Binds a layout whose root ConstraintLayout is also exposed as the field layout, plus one Flow
 * helper found by ID. inflate() creates the view tree and hands it to bind(). bind() returns the
 * binding, or throws naming itemsFlow's ID when that helper is absent.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SelectedSubcategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind() casts the root once for each field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Flow itemsFlow;

  private SelectedSubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Flow itemsFlow) {
    this.rootView = rootView;
    this.layout = layout;
    this.itemsFlow = itemsFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root itself; addView runs only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_selected_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedSubcategoriesBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the missing view.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-ID message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.itemsFlow;
      // findChildViewById searches only below the root and returns null when no descendant has the
      // ID, which leads to the throw below.
      Flow itemsFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemsFlow == null) {
        break missingId;
      }

      return new SelectedSubcategoriesBinding((ConstraintLayout) rootView, layout, itemsFlow);
    }
    // The only way here is the missing itemsFlow, so the message always ends with itemsFlow's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
