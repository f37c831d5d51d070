/*
 * Inflates or wraps the final onboarding screen and holds typed references to its texts, animation
 * view, reward image and skip control. The one-argument inflate defers to the three-argument form,
 * which inflates fragment_onboarding_final unattached, attaches it when asked and then calls bind.
 * bind looks up every child by id, in field order, and throws with the resource name of the first
 * one missing. No child is taken from the root itself; the root is only cast when the instance is
 * built.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class OnboardingFinalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as LottieAnimationView despite its name, so animation calls on it need no cast;
   * rewardsImageView is the plain ImageView.
   */
  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final ImageView rewardsImageView;

  @NonNull
  public final TextView screenCountTextView;

  /**
   * A TextView, not a Button, so any click handling is attached to the view directly.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleTextView;

  private OnboardingFinalBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView descriptionTextView, @NonNull LottieAnimationView imageView,
      @NonNull TextView nextButtonTextView, @NonNull ImageView rewardsImageView,
      @NonNull TextView screenCountTextView, @NonNull TextView skipButton,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.nextButtonTextView = nextButtonTextView;
    this.rewardsImageView = rewardsImageView;
    this.screenCountTextView = screenCountTextView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardingFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; attaching,
    // when requested, happens on the next line instead.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_final, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFinalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the one the exception reports when that
    // lookup finds nothing.
    int id;
    missingId: {
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      // The generic result is cast to LottieAnimationView on assignment; a view of another class
      // with this id throws ClassCastException, not the missing-view exception.
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = ViewIds.rewardsImageView;
      ImageView rewardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsImageView == null) {
        break missingId;
      }

      id = ViewIds.screenCountTextView;
      TextView screenCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (screenCountTextView == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups pass, so a root of another class
      // throws ClassCastException at this point rather than earlier.
      return new OnboardingFinalBinding((ConstraintLayout) rootView, descriptionTextView, imageView,
          nextButtonTextView, rewardsImageView, screenCountTextView, skipButton, titleTextView);
    }
    // Example: if only screenCountTextView is absent, the first four lookups pass, id equals
    // ViewIds.screenCountTextView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
