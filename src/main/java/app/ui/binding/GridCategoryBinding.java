/*
 * Binds one grid category cell: a CardView root with an inner ConstraintLayout, an icon and a
 * title. inflate creates the cell from its layout and passes it to bind. bind finds the three
 * children by id and builds the object only when all exist. A missing one throws
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class GridCategoryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it must be a CardView, or the cast in bind fails.
   */
  @NonNull private final CardView rootCardView;

  @NonNull public final ImageView categoryIconView;

  /**
   * A separate view found by id inside the card, not the root itself, unlike the contentLayout of
   * other bindings.
   */
  @NonNull public final ConstraintLayout categoryLayout;

  @NonNull public final TextView categoryTitleView;

  private GridCategoryBinding(@NonNull CardView rootCardView, @NonNull ImageView categoryIconView,
      @NonNull ConstraintLayout categoryLayout, @NonNull TextView categoryTitleView) {
    this.rootCardView = rootCardView;
    this.categoryIconView = categoryIconView;
    this.categoryLayout = categoryLayout;
    this.categoryTitleView = categoryTitleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static GridCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params even when the view is not attached. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_grid_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With only categoryTitleView missing, the first two lookups pass and id ends as
    // ViewIds.categoryTitleView.
    missingId: {
      id = ViewIds.categoryIconView;
      ImageView categoryIconView = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconView == null) {
        break missingId;
      }

      id = ViewIds.categoryLayout;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = ViewIds.categoryTitleView;
      TextView categoryTitleView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleView == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of another class throws
      // ClassCastException once all children are found.
      return new GridCategoryBinding((CardView) rootView, categoryIconView, categoryLayout,
          categoryTitleView);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
