/*
 * Holds typed references to the views of one friendship event item layout, so callers do not
 * repeat view lookups. inflate builds the layout from a LayoutInflater and hands its root to bind.
 * bind finds the four required child views by id and passes them, with the root, to the private
 * constructor. If any of those views is absent, bind throws a NullPointerException, so a binding
 * only exists with every field set.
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

public final class EventFriendshipItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView friendshipTitleView;

  @NonNull
  public final CardView friendshipUserProfileCardView;

  @NonNull
  public final ImageView friendshipUserProfileImageView;

  private EventFriendshipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateView, @NonNull TextView friendshipTitleView,
      @NonNull CardView friendshipUserProfileCardView,
      @NonNull ImageView friendshipUserProfileImageView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.friendshipTitleView = friendshipTitleView;
    this.friendshipUserProfileCardView = friendshipUserProfileCardView;
    this.friendshipUserProfileImageView = friendshipUserProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFriendshipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_event_friendship_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFriendshipItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.friendshipTitleView;
      TextView friendshipTitleView = ViewBindings.findChildViewById(rootView, id);
      if (friendshipTitleView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.friendshipUserProfileCardView;
      CardView friendshipUserProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (friendshipUserProfileCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.friendshipUserProfileImageView;
      ImageView friendshipUserProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (friendshipUserProfileImageView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view.
      return new EventFriendshipItemBinding((ConstraintLayout) rootView, dateView,
          friendshipTitleView, friendshipUserProfileCardView, friendshipUserProfileImageView);
    }
    // Example: if dateView is found but friendshipTitleView is not, id was last set to
    // friendshipTitleView's id before the break, so the message names that resource in
    // package:type/entry form. Lookups run in a fixed order, so only the first absent view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
