/*
 * Binds a list item rooted at a ConstraintLayout that shows an achievement title, a user profile
 * image and a date. inflate needs a LayoutInflater, takes an optional parent, builds the tree and
 * passes it to bind. bind looks up the three children by id in order and returns a binding only
 * when all of them exist; otherwise it throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class EventAchievementItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView achievementTitleView;

  @NonNull
  public final ImageView achievementUserProfileImageView;

  @NonNull
  public final TextView dateView;

  private EventAchievementItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView achievementTitleView,
      @NonNull ImageView achievementUserProfileImageView, @NonNull TextView dateView) {
    this.root = root;
    this.achievementTitleView = achievementTitleView;
    this.achievementUserProfileImageView = achievementUserProfileImageView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches, so the item root
    // stays the inflated result; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.layout_event_achievement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAchievementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.achievementTitleView;
      TextView achievementTitleView = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleView == null) {
        break missingId;
      }

      id = ViewIds.achievementUserProfileImageView;
      // If this lookup fails after the title was found, id already holds
      // ViewIds.achievementUserProfileImageView, so the message names this view rather than the
      // title.
      ImageView achievementUserProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementUserProfileImageView == null) {
        break missingId;
      }

      id = ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      return new EventAchievementItemBinding((ConstraintLayout) rootView, achievementTitleView,
          achievementUserProfileImageView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
