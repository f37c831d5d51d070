/*
 * Wraps an existing pro subscription view, giving typed access to its description, trial text,
 * subscribe button and title. Its entry point is bind, which takes a view the caller has already
 * inflated. bind checks four children and throws a NullPointerException naming the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class ProSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bind does not look this up as a separate child; it assigns the root view, so container and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView proDescriptionTextView;

  @NonNull
  public final TextView startTrialTextView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView titleTextView;

  private ProSubscriptionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView proDescriptionTextView,
      @NonNull TextView startTrialTextView, @NonNull Button subscribeButton,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.container = container;
    this.proDescriptionTextView = proDescriptionTextView;
    this.startTrialTextView = startTrialTextView;
    this.subscribeButton = subscribeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProSubscriptionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.proDescriptionTextView;
      TextView proDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (proDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.startTrialTextView;
      TextView startTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTrialTextView == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // titleTextView is checked last; when only it is absent, id still holds R.id.titleTextView
      // for the message.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ProSubscriptionBinding((ConstraintLayout) rootView, container,
          proDescriptionTextView, startTrialTextView, subscribeButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
