/*
 * Binds the AI subscription tutorial layout and exposes typed references to its buttons, texts and
 * the two plan views. inflate creates the view tree and passes it to bind. bind looks up fourteen
 * children of the root in a fixed order. It wraps the monthly and yearly children each in a
 * DealItemBinding, so the two plan blocks are driven through the same nested type. The first
 * missing ID stops the process with an exception that names it. Otherwise a single immutable
 * holder is returned, with getRoot giving back the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * AiSubscriptionTutorialBinding class. Provides access to views by IDs.
 *
 */
public final class AiSubscriptionTutorialBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiSubButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView giftTextView;

  /**
   * Nested binding over the monthly plan child; yearlySubView below uses the same type for the
   * yearly plan.
   */
  @NonNull
  public final DealItemBinding monthlySubView;

  /**
   * Typed as LinearLayout, so the layout must declare this ID on a LinearLayout or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout subsLayout;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView subscriptionErrorTextView;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView trialDescriptionTextView;

  @NonNull
  public final TextView trialTextView;

  @NonNull
  public final TextView tutorialTitleTextView;

  @NonNull
  public final DealItemBinding yearlySubView;

  private AiSubscriptionTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiSubButton, @NonNull ImageView closeImageView,
      @NonNull TextView descriptionTextView, @NonNull TextView giftTextView,
      @NonNull DealItemBinding monthlySubView, @NonNull LinearLayout subsLayout,
      @NonNull TextView subscribeButton, @NonNull TextView subscriptionErrorTextView,
      @NonNull TextView termsAndConditionsTextView, @NonNull TextView titleTextView,
      @NonNull TextView trialDescriptionTextView, @NonNull TextView trialTextView,
      @NonNull TextView tutorialTitleTextView, @NonNull DealItemBinding yearlySubView) {
    this.rootView = rootView;
    this.aiSubButton = aiSubButton;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.giftTextView = giftTextView;
    this.monthlySubView = monthlySubView;
    this.subsLayout = subsLayout;
    this.subscribeButton = subscribeButton;
    this.subscriptionErrorTextView = subscriptionErrorTextView;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.titleTextView = titleTextView;
    this.trialDescriptionTextView = trialDescriptionTextView;
    this.trialTextView = trialTextView;
    this.tutorialTitleTextView = tutorialTitleTextView;
    this.yearlySubView = yearlySubView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSubscriptionTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSubscriptionTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root returned is the inflated layout itself; the optional
    // attach is done manually below.
    View root = inflater.inflate(LayoutIds.fragment_ai_subscription_tutorial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSubscriptionTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the failing ID ready for
    // the error message.
    missingId: {
      id = ViewIds.aiSubButton;
      TextView aiSubButton = ViewBindings.findChildViewById(rootView, id);
      if (aiSubButton == null) {
        break missingId;
      }

      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.giftTextView;
      TextView giftTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftTextView == null) {
        break missingId;
      }

      id = ViewIds.monthlySubView;
      View monthlySubView = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubView == null) {
        break missingId;
      }
      // monthlySubBinding is created here, mid-sequence, so it exists even if a later lookup such
      // as subsLayout fails and bind throws.
      DealItemBinding monthlySubBinding = DealItemBinding.bind(monthlySubView);

      id = ViewIds.subsLayout;
      LinearLayout subsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsLayout == null) {
        break missingId;
      }

      id = ViewIds.subscribeButton;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = ViewIds.subscriptionErrorTextView;
      TextView subscriptionErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionErrorTextView == null) {
        break missingId;
      }

      id = ViewIds.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      // The lookup order matches the field order, which decides which ID gets reported when
      // several are missing: with both titleTextView and trialTextView absent, only titleTextView
      // is named.
      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.trialDescriptionTextView;
      TextView trialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.trialTextView;
      TextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      id = ViewIds.tutorialTitleTextView;
      TextView tutorialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.yearlySubView;
      View yearlySubView = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubView == null) {
        break missingId;
      }
      // The yearly view is bound last, after all plain views have been found.
      DealItemBinding yearlySubBinding = DealItemBinding.bind(yearlySubView);

      // The root is cast rather than looked up because findChildViewById searches only beneath
      // rootView; a root of any other type throws ClassCastException.
      return new AiSubscriptionTutorialBinding((ConstraintLayout) rootView, aiSubButton,
          closeImageView, descriptionTextView, giftTextView, monthlySubBinding, subsLayout,
          subscribeButton, subscriptionErrorTextView, termsAndConditionsTextView, titleTextView,
          trialDescriptionTextView, trialTextView, tutorialTitleTextView, yearlySubBinding);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
