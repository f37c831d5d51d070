/*
 * Holds typed references to the icon, reward text and description text of an achievement-reward
 * layout with a ConstraintLayout root. There is no inflate method, so instances come only from
 * bind on an existing view, as when LevelUpCongratsBinding binds its included reward layout. bind
 * checks the children in a fixed order and throws on the first one absent, leaving later ones
 * unsearched.
 */
package databinding;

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

import com.bravebex.evry.R;

/**
 * Binding for the achievement reward of the level-up congratulations.
 */
public final class LevelAchievementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView descriptionText;

  private LevelAchievementLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconView, @NonNull TextView rewardText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.rewardText = rewardText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelAchievementLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the icon is missing, the message names iconView even when the two texts are missing
      // too.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // containerLayout is the root itself rather than a child, so it needs no lookup and both
      // fields point at one view; a root of another type fails here with ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new LevelAchievementLayoutBinding((ConstraintLayout) rootView, containerLayout, iconView, rewardText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
