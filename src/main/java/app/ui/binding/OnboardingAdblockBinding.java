/*
 * Binds the adblock onboarding page: a title, a description, an image and next and skip text views
 * beneath a ConstraintLayout root. The inflater-only inflate delegates with a null parent and no
 * attach. The full inflate expands the layout, attaches it if asked, then calls bind. bind checks
 * the five children in order and throws a NullPointerException naming the first one that is
 * absent.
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

import com.bravebex.evry.R;

public final class OnboardingAdblockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nextButtonTextView;

  /**
   * rewardsImageView is the only ImageView here; every other child, skipButton included, is bound
   * as a TextView.
   */
  @NonNull
  public final ImageView rewardsImageView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleTextView;

  private OnboardingAdblockBinding(@NonNull ConstraintLayout root,
      @NonNull TextView descriptionTextView, @NonNull TextView nextButtonTextView,
      @NonNull ImageView rewardsImageView, @NonNull TextView skipButton,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.descriptionTextView = descriptionTextView;
    this.nextButtonTextView = nextButtonTextView;
    this.rewardsImageView = rewardsImageView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingAdblockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The addView branch is skipped, which is why a null
    // parent is allowed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAdblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_adblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAdblockBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Lookups are ordered. For a layout lacking both rewardsImageView and titleTextView, the
    // search stops at rewardsImageView and the message names it.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = R.id.rewardsImageView;
      ImageView rewardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsImageView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only once all five lookups have returned non-null views, which matches the
      // @NonNull fields.
      return new OnboardingAdblockBinding((ConstraintLayout) rootView, descriptionTextView,
          nextButtonTextView, rewardsImageView, skipButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
