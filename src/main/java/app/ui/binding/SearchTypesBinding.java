/*
 * Binds an already inflated search types layout, a ConstraintLayout root holding six ImageView
 * buttons, and exposes the buttons as final fields. bind looks them up by id in field order, stops
 * at the first that is absent and throws with its resource name, and otherwise builds the binding.
 * There is no inflate method, so the caller supplies the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class SearchTypesBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the rootView passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView searchFeedButton;

  @NonNull
  public final ImageView searchImagesButton;

  @NonNull
  public final ImageView searchPeoplesButton;

  @NonNull
  public final ImageView searchShoppingButton;

  @NonNull
  public final ImageView searchSpacesButton;

  @NonNull
  public final ImageView searchVideoButton;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private SearchTypesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView searchFeedButton, @NonNull ImageView searchImagesButton,
      @NonNull ImageView searchPeoplesButton, @NonNull ImageView searchShoppingButton,
      @NonNull ImageView searchSpacesButton, @NonNull ImageView searchVideoButton) {
    this.rootLayout = rootLayout;
    this.searchFeedButton = searchFeedButton;
    this.searchImagesButton = searchImagesButton;
    this.searchPeoplesButton = searchPeoplesButton;
    this.searchShoppingButton = searchShoppingButton;
    this.searchSpacesButton = searchSpacesButton;
    this.searchVideoButton = searchVideoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchTypesBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so when one returns null and the break leaves the
    // block, id still names that view. For example, a missing searchShoppingButton ends the block
    // before searchSpacesButton and searchVideoButton are tried.
    missingId: {
      id = ViewIds.searchFeedButton;
      ImageView searchFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFeedButton == null) {
        break missingId;
      }

      id = ViewIds.searchImagesButton;
      ImageView searchImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchImagesButton == null) {
        break missingId;
      }

      id = ViewIds.searchPeoplesButton;
      ImageView searchPeoplesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPeoplesButton == null) {
        break missingId;
      }

      id = ViewIds.searchShoppingButton;
      ImageView searchShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (searchShoppingButton == null) {
        break missingId;
      }

      id = ViewIds.searchSpacesButton;
      ImageView searchSpacesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchSpacesButton == null) {
        break missingId;
      }

      id = ViewIds.searchVideoButton;
      ImageView searchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVideoButton == null) {
        break missingId;
      }

      // This cast is the only type check on the root and throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new SearchTypesBinding((ConstraintLayout) rootView, searchFeedButton,
          searchImagesButton, searchPeoplesButton, searchShoppingButton, searchSpacesButton,
          searchVideoButton);
    }
    // Converts the id that failed into its package:id/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
