package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the leader row of the leaderboard.
 */
public final class LeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView experienceTextView;

  @NonNull
  public final ImageView leaderPlaceIcon;

  @NonNull
  public final TextView leaderPlaceTextView;

  @NonNull
  public final ImageView avatarImageView;

  private LeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout backgroundLayout, @NonNull TextView nameTextView, @NonNull TextView levelTextView, @NonNull TextView experienceTextView, @NonNull ImageView leaderPlaceIcon, @NonNull TextView leaderPlaceTextView, @NonNull ImageView avatarImageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.backgroundLayout = backgroundLayout;
    this.nameTextView = nameTextView;
    this.levelTextView = levelTextView;
    this.experienceTextView = experienceTextView;
    this.leaderPlaceIcon = leaderPlaceIcon;
    this.leaderPlaceTextView = leaderPlaceTextView;
    this.avatarImageView = avatarImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = ViewIds.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.experienceTextView;
      TextView experienceTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceTextView == null) {
        break missingId;
      }

      id = R.id.leaderPlaceIcon;
      ImageView leaderPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaderPlaceIcon == null) {
        break missingId;
      }

      id = R.id.leaderPlaceTextView;
      TextView leaderPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaderPlaceTextView == null) {
        break missingId;
      }

      id = ViewIds.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new LeaderItemBinding((ConstraintLayout) rootView, containerLayout, backgroundLayout, nameTextView, levelTextView, experienceTextView, leaderPlaceIcon, leaderPlaceTextView, avatarImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
