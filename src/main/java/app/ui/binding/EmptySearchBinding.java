/*
 * Binds the views of an empty-search-result layout (an image, a text and a button under a
 * ConstraintLayout) into final fields. bind looks the children up one by one, casting the root
 * partway through. It builds the wrapper only when all are found; otherwise it throws with the
 * name of the first missing id. The container field and root are one and the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptySearchText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button searchPeopleButton;

  private EmptySearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView emptyListImage,
      @NonNull TextView emptySearchText, @NonNull ConstraintLayout container,
      @NonNull Button searchPeopleButton) {
    this.root = root;
    this.emptyListImage = emptyListImage;
    this.emptySearchText = emptySearchText;
    this.container = container;
    this.searchPeopleButton = searchPeopleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.emptyListImage;
      // A null here means no descendant of the root carries this id; the break then skips every
      // later lookup.
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.emptySearchText;
      TextView emptySearchText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      // This cast sits between two lookups, so a root of the wrong type fails with
      // ClassCastException before searchPeopleButton is ever searched for. The cast leaves id
      // unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.searchPeopleButton;
      Button searchPeopleButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPeopleButton == null) {
        break missingId;
      }

      return new EmptySearchBinding((ConstraintLayout) rootView, emptyListImage, emptySearchText,
          container, searchPeopleButton);
    }
    // Worked case: with the image and text found but the button missing, id was last set to
    // searchPeopleButton's id, so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
