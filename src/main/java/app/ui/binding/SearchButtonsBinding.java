/*
 * Binds a row of six ImageView buttons inside a ConstraintLayout root, and stores that root twice,
 * as root and as layout. Only bind is offered, so the caller inflates the tree elsewhere and
 * passes it in. bind casts the root, then resolves the six buttons one after another, and returns
 * a filled instance or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class SearchButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root; exposed publicly while root itself is private and reached through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView searchFeedButton;

  @NonNull
  public final ImageView searchImagesButton;

  @NonNull
  public final ImageView searchPeoplesButton;

  @NonNull
  public final ImageView searchSpacesButton;

  @NonNull
  public final ImageView searchVideoButton;

  @NonNull
  public final ImageView speechRecognitionButton;

  private SearchButtonsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull ImageView searchFeedButton, @NonNull ImageView searchImagesButton,
      @NonNull ImageView searchPeoplesButton, @NonNull ImageView searchSpacesButton,
      @NonNull ImageView searchVideoButton, @NonNull ImageView speechRecognitionButton) {
    this.root = root;
    this.layout = layout;
    this.searchFeedButton = searchFeedButton;
    this.searchImagesButton = searchImagesButton;
    this.searchPeoplesButton = searchPeoplesButton;
    this.searchSpacesButton = searchSpacesButton;
    this.searchVideoButton = searchVideoButton;
    this.speechRecognitionButton = speechRecognitionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups below, this cast happens first, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is set before each lookup so the code after the block can report which one failed; with
      // searchSpacesButton missing, the three earlier buttons are found but dropped and the
      // message names ViewIds.searchSpacesButton.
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

      id = ViewIds.speechRecognitionButton;
      ImageView speechRecognitionButton = ViewBindings.findChildViewById(rootView, id);
      if (speechRecognitionButton == null) {
        break missingId;
      }

      // The second cast repeats the one above; both arguments end up as the same view.
      return new SearchButtonsBinding((ConstraintLayout) rootView, layout, searchFeedButton,
          searchImagesButton, searchPeoplesButton, searchSpacesButton, searchVideoButton,
          speechRecognitionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
