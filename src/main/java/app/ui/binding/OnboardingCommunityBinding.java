/*
 * Binds the community onboarding screen layout: an image, title and description texts, a screen
 * counter, and next and skip controls, all held as final fields. The two inflate overloads and
 * bind form a chain. The one-argument inflate calls the three-argument version with no parent,
 * which inflates the layout and then passes the root to bind. bind requires all six children and
 * throws when any one is absent.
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

public final class OnboardingCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adblockImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final TextView screenCountTextView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleTextView;

  private OnboardingCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adblockImageView, @NonNull TextView descriptionTextView,
      @NonNull TextView nextButtonTextView, @NonNull TextView screenCountTextView,
      @NonNull TextView skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adblockImageView = adblockImageView;
    this.descriptionTextView = descriptionTextView;
    this.nextButtonTextView = nextButtonTextView;
    this.screenCountTextView = screenCountTextView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the returned
    // binding's root is always the layout's own root view, never the parent.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_onboarding_community, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true with a null parent. The one-argument overload never
      // reaches this because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.adblockImageView;
      ImageView adblockImageView = ViewBindings.findChildViewById(rootView, id);
      if (adblockImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.screenCountTextView;
      TextView screenCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (screenCountTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to ConstraintLayout here and
      // fails with ClassCastException for any other type.
      return new OnboardingCommunityBinding((ConstraintLayout) rootView, adblockImageView,
          descriptionTextView, nextButtonTextView, screenCountTextView, skipButton, titleTextView);
    }
    // Example: when only titleTextView is absent, the first five lookups succeed and the message
    // names the titleTextView resource, since that was the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
