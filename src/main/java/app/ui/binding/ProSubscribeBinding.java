/*
 * Binds an existing subscription view tree; it has no inflate method, so callers must hand bind an
 * already inflated root. bind treats the root ConstraintLayout itself as contentLayout and looks
 * up a description, a trial text, a subscribe button and a title by id. It builds the object only
 * when all are present. A missing child throws NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class ProSubscribeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout, since bind passes the root for both.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView proDescriptionTextView;

  @NonNull public final TextView startTrialTextView;

  @NonNull public final Button subscribeButton;

  @NonNull public final TextView titleTextView;

  private ProSubscribeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView proDescriptionTextView,
      @NonNull TextView startTrialTextView, @NonNull Button subscribeButton,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.proDescriptionTextView = proDescriptionTextView;
    this.startTrialTextView = startTrialTextView;
    this.subscribeButton = subscribeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * A root that is not a ConstraintLayout fails on the first statement with ClassCastException,
   * before any lookup.
   */
  @NonNull
  public static ProSubscribeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below the root and never matches the root itself, so the
      // root is taken directly as contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.proDescriptionTextView;
      TextView proDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (proDescriptionTextView == null) {
        break missingId;
      }

      // Lookups proceed in a fixed order. If both startTrialTextView and titleTextView are absent,
      // id ends as ViewIds.startTrialTextView.
      id = ViewIds.startTrialTextView;
      TextView startTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTrialTextView == null) {
        break missingId;
      }

      id = ViewIds.subscribeButton;
      // A view with this id that is not a Button throws ClassCastException from the generic
      // result.
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ProSubscribeBinding((ConstraintLayout) rootView, contentLayout,
          proDescriptionTextView, startTrialTextView, subscribeButton, titleTextView);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
