/*
 * Holds typed references to the email form views inflated from LayoutIds.fragment_email. The short
 * inflate overload delegates to the full one, which inflates the layout and passes the result to
 * bind. bind resolves all ten child views in a fixed order, and the first one it cannot find
 * raises a NullPointerException with that view's resource name. Fields are final and set once by
 * the private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EmailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextInputEditText enterEmailEditText;

  @NonNull
  public final TextInputLayout enterEmailEditTextLayout;

  @NonNull
  public final TextView errorEmailTextView;

  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final TextView sendButtonTextView;

  @NonNull
  public final FrameLayout sendEmailButton;

  @NonNull
  public final Toolbar toolbar;

  private EmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView descriptionTextView,
      @NonNull View dividerView, @NonNull TextInputEditText enterEmailEditText,
      @NonNull TextInputLayout enterEmailEditTextLayout, @NonNull TextView errorEmailTextView,
      @NonNull CircleProgressBar progressBarView, @NonNull TextView sendButtonTextView,
      @NonNull FrameLayout sendEmailButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.descriptionTextView = descriptionTextView;
    this.dividerView = dividerView;
    this.enterEmailEditText = enterEmailEditText;
    this.enterEmailEditTextLayout = enterEmailEditTextLayout;
    this.errorEmailTextView = errorEmailTextView;
    this.progressBarView = progressBarView;
    this.sendButtonTextView = sendButtonTextView;
    this.sendEmailButton = sendEmailButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not turned into layout params, and the
    // view is never attached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is always the layout root that bind expects,
    // never the parent.
    View root = inflater.inflate(LayoutIds.fragment_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the error.
    int id;
    // Any failed lookup jumps past the return with id left on the failing view, so the code after
    // the block always reports the first missing child.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.enterEmailEditText;
      // The edit text and its TextInputLayout wrapper are separate required lookups. A layout that
      // keeps the wrapper but drops the inner field fails here, before the wrapper is checked.
      TextInputEditText enterEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailEditText == null) {
        break missingId;
      }

      id = ViewIds.enterEmailEditTextLayout;
      TextInputLayout enterEmailEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailEditTextLayout == null) {
        break missingId;
      }

      id = ViewIds.errorEmailTextView;
      TextView errorEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailTextView == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.sendButtonTextView;
      TextView sendButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonTextView == null) {
        break missingId;
      }

      id = ViewIds.sendEmailButton;
      FrameLayout sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EmailFragmentBinding((ConstraintLayout) rootView, appBarLayout, descriptionTextView,
          dividerView, enterEmailEditText, enterEmailEditTextLayout, errorEmailTextView,
          progressBarView, sendButtonTextView, sendEmailButton, toolbar);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
