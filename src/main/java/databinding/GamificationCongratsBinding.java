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
 * Binding for the experience congratulations.
 */
public final class GamificationCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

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

  private GamificationCongratsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImageView, @NonNull ImageView profileImageView, @NonNull CircleProgressBar progressUploadBarView, @NonNull TextView levelTextView, @NonNull TextView experienceTextView, @NonNull ForYouExperienceProgressView experienceProgressView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.profileImageView = profileImageView;
    this.progressUploadBarView = progressUploadBarView;
    this.levelTextView = levelTextView;
    this.experienceTextView = experienceTextView;
    this.experienceProgressView = experienceProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gamification_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationCongratsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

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

      return new GamificationCongratsBinding((ConstraintLayout) rootView, closeImageView, profileImageView, progressUploadBarView, levelTextView, experienceTextView, experienceProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
