/*
 * Inflates the event follower item layout through a single inflate method that takes a parent and
 * an attach flag. bind then looks up each required child by id, in the order the fields are
 * declared, and passes them to the private constructor. A missing child stops binding with a
 * NullPointerException naming its id. The root must be a ConstraintLayout. No overload without a
 * parent is provided.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class EventFollowerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView followImageView;

  @NonNull
  public final ImageView followingImageView;

  @NonNull
  public final CardView profileCardView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  /**
   * Private; bind is the only caller and has already null-checked every argument.
   */
  private EventFollowerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView,
      @NonNull ImageView followImageView, @NonNull ImageView followingImageView,
      @NonNull CardView profileCardView, @NonNull ImageView profileImageView,
      @NonNull CircleProgressBar progressBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.followImageView = followImageView;
    this.followingImageView = followingImageView;
    this.profileCardView = profileCardView;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToRoot stays false so the call
    // returns the item root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(LayoutIds.layout_event_follower_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFollowerItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id at the failed view. If dateView and
    // followImageView are found but followingImageView is not, id is ViewIds.followingImageView
    // and the error names that resource.
    missingId: {
      id = ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ViewIds.followImageView;
      ImageView followImageView = ViewBindings.findChildViewById(rootView, id);
      if (followImageView == null) {
        break missingId;
      }

      id = ViewIds.followingImageView;
      ImageView followingImageView = ViewBindings.findChildViewById(rootView, id);
      if (followingImageView == null) {
        break missingId;
      }

      id = ViewIds.profileCardView;
      CardView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = ViewIds.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new EventFollowerItemBinding((ConstraintLayout) rootView, dateView, followImageView,
          followingImageView, profileCardView, profileImageView, progressBar, titleView);
    }
    // getResourceName converts the numeric id into its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
