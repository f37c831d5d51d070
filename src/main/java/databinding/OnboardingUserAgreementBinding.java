/*
 * Binds the onboarding user-agreement screen, a ConstraintLayout root with title, description,
 * terms and ad-customisation texts plus accept and decline buttons. inflate builds the root from
 * the layout and sends it to bind; bind can also be used alone on an already inflated view.
 * Children are looked up one by one, and the private constructor runs only after all six are
 * found, so every public field is non-null on any instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the onboarding user agreement.
 */
public final class OnboardingUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final TextView customiseAdsAgreementView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  private OnboardingUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull TextView termsTextView, @NonNull TextView customiseAdsAgreementView, @NonNull Button acceptButton, @NonNull Button declineButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.termsTextView = termsTextView;
    this.customiseAdsAgreementView = customiseAdsAgreementView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout parameters but added by addView
    // below, and only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids from ViewIds and from R.id are used the same way, as plain ints, so lookup and the
      // failure message work alike for both.
      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      // A missing customiseAdsAgreementView ends binding here, after the three earlier texts were
      // found, and the buttons are not searched.
      id = R.id.customiseAdsAgreementView;
      TextView customiseAdsAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (customiseAdsAgreementView == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is applied only after every child lookup has
      // succeeded.
      return new OnboardingUserAgreementBinding((ConstraintLayout) rootView, titleTextView, descriptionTextView, termsTextView, customiseAdsAgreementView, acceptButton, declineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
