/*
 * Binds a sign-in bottom sheet layout, rooted at a CoordinatorLayout, to thirteen required child
 * views: the close icon, a container, two clickable rows each with an icon and a label, a Button,
 * a progress overlay, the row holder, the title and the terms text. Both inflate() overloads end
 * in bind(). bind() resolves the children in a fixed order and returns one binding whose public
 * final fields never change. If a child is absent, it throws naming that child's ID. Callers reach
 * the views through the fields and the outer view through getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BottomSheetSigninBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as LinearLayout even though named a button; the layout's view with this ID must be a
   * LinearLayout or subclass, or the cast in bind() throws ClassCastException.
   */
  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final TextView facebookTextView;

  @NonNull
  public final Button firebaseButton;

  @NonNull
  public final LinearLayout googleButton;

  @NonNull
  public final ImageView googleImageView;

  @NonNull
  public final TextView googleTextView;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final LinearLayout signInButtonsLayout;

  @NonNull
  public final TextView signInTitleTextView;

  @NonNull
  public final TextView termsAndPolicy;

  private BottomSheetSigninBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout facebookButton, @NonNull ImageView facebookImageView,
      @NonNull TextView facebookTextView, @NonNull Button firebaseButton,
      @NonNull LinearLayout googleButton, @NonNull ImageView googleImageView,
      @NonNull TextView googleTextView, @NonNull FrameLayout progressBarLayout,
      @NonNull LinearLayout signInButtonsLayout, @NonNull TextView signInTitleTextView,
      @NonNull TextView termsAndPolicy) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.facebookButton = facebookButton;
    this.facebookImageView = facebookImageView;
    this.facebookTextView = facebookTextView;
    this.firebaseButton = firebaseButton;
    this.googleButton = googleButton;
    this.googleImageView = googleImageView;
    this.googleTextView = googleTextView;
    this.progressBarLayout = progressBarLayout;
    this.signInButtonsLayout = signInButtonsLayout;
    this.signInTitleTextView = signInTitleTextView;
    this.termsAndPolicy = termsAndPolicy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so
    // whoever shows it must place it in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_bottomsheet_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSigninBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // Each step overwrites id before its lookup and the chain stops at the first null, so the
    // failure path always knows exactly which view was absent.
    missingId: {
      id = ViewIds.closeImageView;
      // findChildViewById scans the root's descendants, never the root itself, and yields null
      // when no view carries the ID; the assignment casts the match to the declared type.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.facebookButton;
      LinearLayout facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ViewIds.facebookImageView;
      ImageView facebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = ViewIds.facebookTextView;
      TextView facebookTextView = ViewBindings.findChildViewById(rootView, id);
      if (facebookTextView == null) {
        break missingId;
      }

      id = ViewIds.firebaseButton;
      Button firebaseButton = ViewBindings.findChildViewById(rootView, id);
      if (firebaseButton == null) {
        break missingId;
      }

      id = ViewIds.googleButton;
      LinearLayout googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = ViewIds.googleImageView;
      ImageView googleImageView = ViewBindings.findChildViewById(rootView, id);
      if (googleImageView == null) {
        break missingId;
      }

      id = ViewIds.googleTextView;
      TextView googleTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleTextView == null) {
        break missingId;
      }

      id = ViewIds.progressBarLayout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = ViewIds.signInButtonsLayout;
      LinearLayout signInButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonsLayout == null) {
        break missingId;
      }

      id = ViewIds.signInTitleTextView;
      TextView signInTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.termsAndPolicy;
      TextView termsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicy == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException
      // here even after every child was found.
      return new BottomSheetSigninBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, facebookButton, facebookImageView, facebookTextView, firebaseButton,
          googleButton, googleImageView, googleTextView, progressBarLayout, signInButtonsLayout,
          signInTitleTextView, termsAndPolicy);
    }
    // Reached only through break, so id names the first missing view, e.g. if the seven views up
    // to googleButton exist but googleImageView does not, the message ends with googleImageView's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
