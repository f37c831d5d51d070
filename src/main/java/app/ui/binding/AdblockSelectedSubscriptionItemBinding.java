/*
 * Wraps one selected-subscription item so callers reach its close button and text view through
 * final fields. inflate builds the view tree from its layout and hands it to bind. bind looks up
 * each child, checks that it exists and only then builds the holder; if a child is absent, it
 * throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class AdblockSelectedSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView closeButton;

  /**
   * bind does not look this up as a child: it assigns the root view itself, so cardView and
   * getRoot() return the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subscriptionTextView;

  private AdblockSelectedSubscriptionItemBinding(@NonNull CardView root,
      @NonNull ImageView closeButton, @NonNull CardView cardView,
      @NonNull TextView subscriptionTextView) {
    this.root = root;
    this.closeButton = closeButton;
    this.cardView = cardView;
    this.subscriptionTextView = subscriptionTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AdblockSelectedSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters without attaching; the attach
    // happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_adblock_selected_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdblockSelectedSubscriptionItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.subscriptionTextView;
      TextView subscriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTextView == null) {
        break missingId;
      }

      return new AdblockSelectedSubscriptionItemBinding((CardView) rootView, closeButton, cardView,
          subscriptionTextView);
    }
    // Reached only through a break, because the block ends in a return. For example, if
    // closeButton is found but subscriptionTextView is absent, id holds R.id.subscriptionTextView
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
