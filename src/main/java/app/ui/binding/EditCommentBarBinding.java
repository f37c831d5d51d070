/*
 * Wraps an already inflated comment-edit bar and exposes its close button and two text views.
 * There is no inflate method, so callers must pass bind a view whose root is a ConstraintLayout.
 * bind checks the three children in a fixed order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class EditCommentBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is exposed publicly because the root field itself is private
   * and reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView crossEditBarButton;

  @NonNull
  public final TextView editCommentTextView;

  @NonNull
  public final TextView editMessageView;

  private EditCommentBarBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout layout,
                                @NonNull ImageView crossEditBarButton,
                                @NonNull TextView editCommentTextView,
                                @NonNull TextView editMessageView) {
    this.rootView = rootView;
    this.layout = layout;
    this.crossEditBarButton = crossEditBarButton;
    this.editCommentTextView = editCommentTextView;
    this.editMessageView = editMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommentBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when all three children are present.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.crossEditBarButton;
      // The generic lookup casts to the assigned type. A child with this id but of another class
      // therefore fails here with ClassCastException, not with the missing-view message.
      ImageView crossEditBarButton = ViewBindings.findChildViewById(rootView, id);
      if (crossEditBarButton == null) {
        break missingId;
      }

      id = ViewIds.editCommentTextView;
      TextView editCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (editCommentTextView == null) {
        break missingId;
      }

      id = ViewIds.editMessageView;
      TextView editMessageView = ViewBindings.findChildViewById(rootView, id);
      if (editMessageView == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as layout, so both fields end up pointing
      // at one view.
      return new EditCommentBarBinding((ConstraintLayout) rootView, layout, crossEditBarButton,
          editCommentTextView, editMessageView);
    }
    // id was last set just before the failing lookup, so the message names the child that broke
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
