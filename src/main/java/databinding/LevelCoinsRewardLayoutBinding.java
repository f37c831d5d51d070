/*
 * Exposes the reward text of a coins-reward layout and, like the achievement binding, is built
 * only by bind on an existing view, such as the one LevelUpCongratsBinding finds for its coins
 * reward.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the coins reward of the level-up congratulations.
 */
public final class LevelCoinsRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView rewardText;

  private LevelCoinsRewardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelCoinsRewardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rewardText is the only lookup, so it is the only id the failure message can ever name.
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The root doubles as containerLayout, so apart from rewardText the only requirement on the
      // view is that it casts to ConstraintLayout; otherwise a ClassCastException is thrown here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new LevelCoinsRewardLayoutBinding((ConstraintLayout) rootView, containerLayout, rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
