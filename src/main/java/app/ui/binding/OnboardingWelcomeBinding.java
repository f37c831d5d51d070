/*
 * Gives typed access to the onboarding welcome screen's views: a ScrollView container, title,
 * description and terms texts, an animation view, a rewards image, a sign-in row holding
 * googleButton, googleImageView and googleTextView, plus firebaseButton and skipButton. The flow
 * runs inflate, then bind, then the private constructor. bind resolves twelve child ids in order
 * and stops at the first one missing, reporting its resource name in a NullPointerException. So a
 * returned binding never holds a null field, and getRoot returns the layout's ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravebex.evry.R;

/**
 * View binding for layout fragment_onboarding_welcome.
 */
public final class OnboardingWelcomeBinding implements ViewBinding {
  /**
   * Set from the same rootView given to bind; the cast there requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ScrollView aiLogoContainer;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * firebaseButton is a real Button, while googleButton below is a LinearLayout. Click handling
   * for the two is set on views of different types.
   */
  @NonNull
  public final Button firebaseButton;

  @NonNull
  public final LinearLayout googleButton;

  @NonNull
  public final ImageView googleImageView;

  @NonNull
  public final TextView googleTextView;

  /**
   * Typed as LottieAnimationView, so callers can call animation methods on it without a cast.
   */
  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final ImageView rewardsImageView;

  @NonNull
  public final LinearLayout signInButtonsLayout;

  /**
   * skipButton is a TextView, not a Button, and bind checks only that it can be assigned to that
   * type.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView termsAndPolicy;

  @NonNull
  public final TextView titleTextView;

  private OnboardingWelcomeBinding(@NonNull ConstraintLayout root,
      @NonNull ScrollView aiLogoContainer, @NonNull TextView descriptionTextView,
      @NonNull Button firebaseButton, @NonNull LinearLayout googleButton,
      @NonNull ImageView googleImageView, @NonNull TextView googleTextView,
      @NonNull LottieAnimationView imageView, @NonNull ImageView rewardsImageView,
      @NonNull LinearLayout signInButtonsLayout, @NonNull TextView skipButton,
      @NonNull TextView termsAndPolicy, @NonNull TextView titleTextView) {
    this.root = root;
    this.aiLogoContainer = aiLogoContainer;
    this.descriptionTextView = descriptionTextView;
    this.firebaseButton = firebaseButton;
    this.googleButton = googleButton;
    this.googleImageView = googleImageView;
    this.googleTextView = googleTextView;
    this.imageView = imageView;
    this.rewardsImageView = rewardsImageView;
    this.signInButtonsLayout = signInButtonsLayout;
    this.skipButton = skipButton;
    this.termsAndPolicy = termsAndPolicy;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without a parent's layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root itself. Attaching, when asked
    // for, is a separate step below.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run from aiLogoContainer to titleTextView. If both googleImageView and skipButton
    // are absent, the block exits at googleImageView with id set to R.id.googleImageView, so only
    // that one is named in the error.
    missingId: {
      id = R.id.aiLogoContainer;
      ScrollView aiLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiLogoContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.firebaseButton;
      Button firebaseButton = ViewBindings.findChildViewById(rootView, id);
      if (firebaseButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      // The generic result is cast to LinearLayout when assigned, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      LinearLayout googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.googleImageView;
      ImageView googleImageView = ViewBindings.findChildViewById(rootView, id);
      if (googleImageView == null) {
        break missingId;
      }

      id = R.id.googleTextView;
      TextView googleTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rewardsImageView;
      ImageView rewardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsImageView == null) {
        break missingId;
      }

      id = R.id.signInButtonsLayout;
      LinearLayout signInButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonsLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.termsAndPolicy;
      TextView termsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicy == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new OnboardingWelcomeBinding((ConstraintLayout) rootView, aiLogoContainer,
          descriptionTextView, firebaseButton, googleButton, googleImageView, googleTextView,
          imageView, rewardsImageView, signInButtonsLayout, skipButton, termsAndPolicy,
          titleTextView);
    }
    // getResourceName gives the package:type/entry name for the failed id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
