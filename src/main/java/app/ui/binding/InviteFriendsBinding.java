/*
 * Binds an already-inflated invite screen, rooted at a ConstraintLayout, to typed fields for its
 * image, title, award text, invite button and scroll container. It has no inflate method, so the
 * caller must create the view tree and pass its root to bind. bind checks each required child in
 * turn and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class InviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root. It is exposed as a public field, while root itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView inviteAwardView;

  @NonNull
  public final Button inviteFriendsButton;

  @NonNull
  public final ScrollView inviteFriendsScrollView;

  @NonNull
  public final TextView titleView;

  private InviteFriendsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull TextView inviteAwardView, @NonNull Button inviteFriendsButton,
      @NonNull ScrollView inviteFriendsScrollView, @NonNull TextView titleView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.inviteAwardView = inviteAwardView;
    this.inviteFriendsButton = inviteFriendsButton;
    this.inviteFriendsScrollView = inviteFriendsScrollView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteFriendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root of the wrong type therefore fails with
      // ClassCastException before any id is checked, and the failure path that reads id is never
      // reached.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.inviteAwardView;
      TextView inviteAwardView = ViewBindings.findChildViewById(rootView, id);
      if (inviteAwardView == null) {
        break missingId;
      }

      id = ViewIds.inviteFriendsButton;
      // The generic lookup is cast to Button here, so a view with this id of another class throws
      // ClassCastException rather than giving null.
      Button inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = ViewIds.inviteFriendsScrollView;
      ScrollView inviteFriendsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsScrollView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is passed twice, as both root and rootLayout, so the two fields always refer to
      // the same view.
      return new InviteFriendsBinding((ConstraintLayout) rootView, rootLayout, imageView,
          inviteAwardView, inviteFriendsButton, inviteFriendsScrollView, titleView);
    }
    // id holds the resource of the child that was not found. For example, with the image and award
    // views present but no button, it is inviteFriendsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
