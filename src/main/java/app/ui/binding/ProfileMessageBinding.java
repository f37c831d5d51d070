/*
 * Binds an existing view tree whose ConstraintLayout root holds three ImageViews, a TextView and a
 * CardView. There is no inflate method, so the view must already exist when bind is called. bind
 * resolves the five children by ID in field order and reuses the root as the layout field. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills it by casting the root, not by ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CardView profileCardView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ImageView replyView;

  private ProfileMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout layout, @NonNull TextView messageView,
      @NonNull CardView profileCardView, @NonNull ImageView profileImageView,
      @NonNull ImageView replyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layout = layout;
    this.messageView = messageView;
    this.profileCardView = profileCardView;
    this.profileImageView = profileImageView;
    this.replyView = replyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast runs after closeButton has been found and before messageView is looked up. A root
      // of another ViewGroup type fails here with ClassCastException, not with the missing-view
      // error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.profileCardView;
      CardView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.replyView;
      ImageView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // Only reached when closeButton, messageView, profileCardView, profileImageView and
      // replyView were all found.
      return new ProfileMessageBinding((ConstraintLayout) rootView, closeButton, layout,
          messageView, profileCardView, profileImageView, replyView);
    }
    // id still holds the ID of the lookup that failed, since each assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
