/*
 * Holds typed references to the onboarding name-entry screen: the name input, the error text, the
 * offer text, the photo, a progress bar, the title and the verify button. Both inflate methods
 * create the layout and pass it to bind, and the one-argument form leaves it detached. bind
 * resolves eight children in a fixed order and stops at the first missing one with an exception
 * naming that ID. Callers then read and drive the views through the public final fields. The
 * object itself has no behaviour beyond returning the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

/**
 * OnboardingEnterNameBinding class. Provides access to views by IDs.
 *
 */
public final class OnboardingEnterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner content container, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Error text next to nameEditText; a plain TextView found by ID, with no link to the EditText in
   * this class.
   */
  @NonNull
  public final TextView errorNameTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView offerCoinsTextView;

  @NonNull
  public final ImageView photoImageView;

  /**
   * The app's CircleProgressBar; the view with this ID must be that class or a subclass for the
   * typed assignment in bind to work.
   */
  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as Button, so the layout's verify view must extend android.widget.Button.
   */
  @NonNull
  public final Button verifyButton;

  private OnboardingEnterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView errorNameTextView,
      @NonNull EditText nameEditText, @NonNull TextView offerCoinsTextView,
      @NonNull ImageView photoImageView, @NonNull CircleProgressBar progressBarView,
      @NonNull TextView titleTextView, @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorNameTextView = errorNameTextView;
    this.nameEditText = nameEditText;
    this.offerCoinsTextView = offerCoinsTextView;
    this.photoImageView = photoImageView;
    this.progressBarView = progressBarView;
    this.titleTextView = titleTextView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects,
    // whatever attachToParent is.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_entername, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEnterNameBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id, search beneath rootView, and break out
    // on null.
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.errorNameTextView;
      TextView errorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorNameTextView == null) {
        break missingId;
      }

      id = ViewIds.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = ViewIds.offerCoinsTextView;
      TextView offerCoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsTextView == null) {
        break missingId;
      }

      id = ViewIds.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The progress bar is looked up after the photo and before the title, so when both are
      // missing, progressBarView is the ID reported.
      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById does not match rootView
      // itself.
      return new OnboardingEnterNameBinding((ConstraintLayout) rootView, contentLayout,
          errorNameTextView, nameEditText, offerCoinsTextView, photoImageView, progressBarView,
          titleTextView, verifyButton);
    }
    // Converts the failing numeric ID to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
