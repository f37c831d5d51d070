/*
 * Holds typed references to the views of one connection list item: profile image, username, a star
 * button, follow and unfollow buttons, a seashell image and a divider. inflate builds the tree and
 * passes it to bind. bind casts the root, then finds eight children by id in a fixed order and
 * throws, naming the id, at the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ConnectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so container and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView followButton;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ImageView seashellImageView;

  /**
   * An ImageButton rather than an ImageView like the follow controls; a view with this id of
   * another class fails the cast where bind assigns it.
   */
  @NonNull
  public final ImageButton topFriendStarButton;

  @NonNull
  public final ImageView unfollowButton;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final RelativeLayout usernameWithStarLayout;

  private ConnectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View dividerView,
      @NonNull ImageView followButton, @NonNull ImageView profileImageView,
      @NonNull ImageView seashellImageView, @NonNull ImageButton topFriendStarButton,
      @NonNull ImageView unfollowButton, @NonNull TextView usernameTextView,
      @NonNull RelativeLayout usernameWithStarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.followButton = followButton;
    this.profileImageView = profileImageView;
    this.seashellImageView = seashellImageView;
    this.topFriendStarButton = topFriendStarButton;
    this.unfollowButton = unfollowButton;
    this.usernameTextView = usernameTextView;
    this.usernameWithStarLayout = usernameWithStarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(LayoutIds.layout_connection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error; no break can happen before the
      // first id is assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup, so a null result breaks out with id naming
      // that exact view, and the remaining lookups are skipped.
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.followButton;
      ImageView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ViewIds.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = ViewIds.seashellImageView;
      ImageView seashellImageView = ViewBindings.findChildViewById(rootView, id);
      if (seashellImageView == null) {
        break missingId;
      }

      id = ViewIds.topFriendStarButton;
      ImageButton topFriendStarButton = ViewBindings.findChildViewById(rootView, id);
      if (topFriendStarButton == null) {
        break missingId;
      }

      id = ViewIds.unfollowButton;
      ImageView unfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (unfollowButton == null) {
        break missingId;
      }

      id = ViewIds.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = ViewIds.usernameWithStarLayout;
      RelativeLayout usernameWithStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameWithStarLayout == null) {
        break missingId;
      }

      return new ConnectionItemBinding((ConstraintLayout) rootView, container, dividerView,
          followButton, profileImageView, seashellImageView, topFriendStarButton, unfollowButton,
          usernameTextView, usernameWithStarLayout);
    }
    // Turns the stored numeric id into its resource name so the NullPointerException message shows
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
