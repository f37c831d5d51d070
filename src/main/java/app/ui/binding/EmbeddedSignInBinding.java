/*
 * Holds typed references to the embedded sign-in screen inflated from
 * LayoutIds.fragment_embedded_signin, sixteen child views plus the root. inflate creates the view
 * tree without attaching it, optionally adds it to the parent, and hands it to bind. bind looks up
 * each child in the order of its fields, and the first one it cannot find raises a
 * NullPointerException naming that view's resource. Because every field is final and assigned only
 * in the private constructor, a returned instance always covers the full set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class EmbeddedSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView closeButton;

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
  public final View overlayView;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final LinearLayout signInButtonsLayout;

  @NonNull
  public final TextView signInTitleTextView;

  @NonNull
  public final TextView termsAndPolicy;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Space toolbarSpace;

  private EmbeddedSignInBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView closeButton, @NonNull LinearLayout facebookButton,
      @NonNull ImageView facebookImageView, @NonNull TextView facebookTextView,
      @NonNull Button firebaseButton, @NonNull LinearLayout googleButton,
      @NonNull ImageView googleImageView, @NonNull TextView googleTextView,
      @NonNull View overlayView, @NonNull FrameLayout progressBarLayout,
      @NonNull LinearLayout signInButtonsLayout, @NonNull TextView signInTitleTextView,
      @NonNull TextView termsAndPolicy, @NonNull TextView titleTextView,
      @NonNull Space toolbarSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.facebookButton = facebookButton;
    this.facebookImageView = facebookImageView;
    this.facebookTextView = facebookTextView;
    this.firebaseButton = firebaseButton;
    this.googleButton = googleButton;
    this.googleImageView = googleImageView;
    this.googleTextView = googleTextView;
    this.overlayView = overlayView;
    this.progressBarLayout = progressBarLayout;
    this.signInButtonsLayout = signInButtonsLayout;
    this.signInTitleTextView = signInTitleTextView;
    this.termsAndPolicy = termsAndPolicy;
    this.titleTextView = titleTextView;
    this.toolbarSpace = toolbarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given layout params from a container
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which is what
    // bind searches and casts.
    View root = inflater.inflate(LayoutIds.fragment_embedded_signin, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedSignInBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the error.
    int id;
    // Lookups run in the order written and stop at the first null. For example, if both
    // closeButton and titleTextView are missing, only closeButton is reported, because its check
    // runs first.
    missingId: {
      id = ViewIds.barrier;
      // findChildViewById searches the views under rootView, not rootView itself, so each id must
      // belong to a descendant.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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
      // A plain Button, unlike the LinearLayout-based buttons around it; the declared type must
      // match the layout's view or the assignment fails with ClassCastException.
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

      id = ViewIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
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

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSpace;
      Space toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeeded. The cast then requires the root to be a
      // ConstraintLayout.
      return new EmbeddedSignInBinding((ConstraintLayout) rootView, barrier, closeButton,
          facebookButton, facebookImageView, facebookTextView, firebaseButton, googleButton,
          googleImageView, googleTextView, overlayView, progressBarLayout, signInButtonsLayout,
          signInTitleTextView, termsAndPolicy, titleTextView, toolbarSpace);
    }
    // id still holds the value set just before the failed lookup, so this names exactly that view
    // by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
