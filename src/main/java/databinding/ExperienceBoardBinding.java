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
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.gamification.experience.progressview.ForYouExperienceProgressView;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

/**
 * Binding for the experience board.
 */
public final class ExperienceBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final CircleProgressBar progressUploadBarView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView experienceTextView;

  @NonNull
  public final ForYouExperienceProgressView experienceProgressView;

  @NonNull
  public final TextView levelDescriptionTextView;

  @NonNull
  public final TextView levelRewardView;

  @NonNull
  public final TextView collectibilitiesView;

  @NonNull
  public final TextView guideView;

  @NonNull
  public final TextView helpView;

  private ExperienceBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileImageView, @NonNull CircleProgressBar progressUploadBarView, @NonNull TextView levelTextView, @NonNull TextView experienceTextView, @NonNull ForYouExperienceProgressView experienceProgressView, @NonNull TextView levelDescriptionTextView, @NonNull TextView levelRewardView, @NonNull TextView collectibilitiesView, @NonNull TextView guideView, @NonNull TextView helpView) {
    this.rootView = rootView;
    this.profileImageView = profileImageView;
    this.progressUploadBarView = progressUploadBarView;
    this.levelTextView = levelTextView;
    this.experienceTextView = experienceTextView;
    this.experienceProgressView = experienceProgressView;
    this.levelDescriptionTextView = levelDescriptionTextView;
    this.levelRewardView = levelRewardView;
    this.collectibilitiesView = collectibilitiesView;
    this.guideView = guideView;
    this.helpView = helpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_experience_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = ViewIds.progressUploadBarView;
      CircleProgressBar progressUploadBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressUploadBarView == null) {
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

      id = R.id.experienceProgressView;
      ForYouExperienceProgressView experienceProgressView = ViewBindings.findChildViewById(rootView, id);
      if (experienceProgressView == null) {
        break missingId;
      }

      id = R.id.levelDescriptionTextView;
      TextView levelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.levelRewardView;
      TextView levelRewardView = ViewBindings.findChildViewById(rootView, id);
      if (levelRewardView == null) {
        break missingId;
      }

      id = R.id.collectibilitiesView;
      TextView collectibilitiesView = ViewBindings.findChildViewById(rootView, id);
      if (collectibilitiesView == null) {
        break missingId;
      }

      id = R.id.guideView;
      TextView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      return new ExperienceBoardBinding((ConstraintLayout) rootView, profileImageView, progressUploadBarView, levelTextView, experienceTextView, experienceProgressView, levelDescriptionTextView, levelRewardView, collectibilitiesView, guideView, helpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
