/*
 * Wraps the redeem-limits dialog layout: a ConstraintLayout root with a message container, a
 * positive-action TextView and a title. The root is also exposed as the content field. inflate
 * builds the tree and hands the root to bind. bind casts the root first, then looks up the three
 * children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class RedeemLimitsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind supplies the same ConstraintLayout for both rootView and content.
   */
  private RedeemLimitsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout messageContainer,
      @NonNull TextView positiveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.content = content;
    this.messageContainer = messageContainer;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemLimitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemLimitsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so the inflater can use parent for layout params while bind
    // still receives the inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_redeem_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemLimitsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-ConstraintLayout root throws ClassCastException
      // even when children are missing. Since content is the root, no id check or break applies to
      // it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.messageContainer;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // content is passed twice, making getRoot() and the content field the same object.
      return new RedeemLimitsDialogBinding(content, content, messageContainer,
          positiveButton, titleTextView);
    }
    // id is the id of the failed lookup, for example ViewIds.positiveButton when the message
    // container was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
