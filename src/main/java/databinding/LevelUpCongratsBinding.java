/*
 * Binds the level-up congratulations screen: a FrameLayout root holding a background view, level
 * and close texts, and two nested reward layouts exposed as their own bindings. inflate creates
 * the root and passes it to bind. bind finds each child by id and, for the nested layouts, hands
 * the found view to LevelAchievementLayoutBinding.bind and LevelCoinsRewardLayoutBinding.bind. A
 * missing view at either level stops binding with a NullPointerException naming that view's
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the level-up congratulations.
 */
public final class LevelUpCongratsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LevelAchievementLayoutBinding achievementRewardLayout;

  @NonNull
  public final LevelCoinsRewardLayoutBinding coinsRewardLayout;

  private LevelUpCongratsBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull TextView levelText, @NonNull TextView closeText, @NonNull LevelAchievementLayoutBinding achievementRewardLayout, @NonNull LevelCoinsRewardLayoutBinding coinsRewardLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.levelText = levelText;
    this.closeText = closeText;
    this.achievementRewardLayout = achievementRewardLayout;
    this.coinsRewardLayout = coinsRewardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root take layout parameters from it
    // without being added twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_level_up_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpCongratsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.achievementRewardLayout;
      View achievementRewardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (achievementRewardLayoutView == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a missing inner view such as rewardText throws
      // from this call with the inner id, not with achievementRewardLayout.
      LevelAchievementLayoutBinding achievementRewardLayout = LevelAchievementLayoutBinding.bind(achievementRewardLayoutView);

      id = R.id.coinsRewardLayout;
      View coinsRewardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (coinsRewardLayoutView == null) {
        break missingId;
      }
      LevelCoinsRewardLayoutBinding coinsRewardLayout = LevelCoinsRewardLayoutBinding.bind(coinsRewardLayoutView);

      // The root must be a FrameLayout; another type fails with ClassCastException only after all
      // lookups and nested binds have passed.
      return new LevelUpCongratsBinding((FrameLayout) rootView, backgroundView, levelText, closeText, achievementRewardLayout, coinsRewardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
