/*
 * Keeps typed references to the user message layout: a ConstraintLayout root, a CardView and an
 * included layout bound as a ConfirmDialogBinding. bind resolves the card first, then the include
 * root. It wraps the include in its own binding and builds the holder. A missing child raises
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class UserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding for the included layout; the dialog's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final ConfirmDialogBinding openAppLayout;

  private UserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConfirmDialogBinding openAppLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.openAppLayout = openAppLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.openAppLayout;
      // The include root is fetched as a plain View, so its absence goes through the same
      // missingId report as the card.
      View openAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAppLayout == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind leaves this method directly, without passing
      // through the missingId handler.
      ConfirmDialogBinding binding_openAppLayout = ConfirmDialogBinding.bind(openAppLayout);

      return new UserMessageBinding((ConstraintLayout) rootView, cardView, binding_openAppLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
