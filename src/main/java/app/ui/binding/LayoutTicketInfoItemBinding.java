/*
 * Binds a ticket info item whose FrameLayout root contains a ConstraintLayout container and three
 * text views. inflate creates the tree detached, attaches it when asked, and calls bind. bind
 * checks the four children in the order change text, rating text, container, ticket text, and
 * throws on the first absent one with its resource name. All fields are final and set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTicketInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final TextView ratingInfoTextView;

  /**
   * A child ConstraintLayout, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tickerInfoContainer;

  @NonNull
  public final TextView ticketTextView;

  private LayoutTicketInfoItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView changeTextView, @NonNull TextView ratingInfoTextView,
      @NonNull ConstraintLayout tickerInfoContainer, @NonNull TextView ticketTextView) {
    this.rootLayout = rootLayout;
    this.changeTextView = changeTextView;
    this.ratingInfoTextView = ratingInfoTextView;
    this.tickerInfoContainer = tickerInfoContainer;
    this.ticketTextView = ticketTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTicketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand, so when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_ticket_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketInfoItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.changeTextView;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.ratingInfoTextView;
      TextView ratingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfoTextView == null) {
        break missingId;
      }

      // The lookup searches the whole subtree below the root, so views need not be direct children
      // of the root to be found.
      id = com.bravebex.evry.ViewIds.tickerInfoContainer;
      ConstraintLayout tickerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickerInfoContainer == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.ticketTextView;
      TextView ticketTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after all four children were found.
      return new LayoutTicketInfoItemBinding((FrameLayout) rootView, changeTextView,
          ratingInfoTextView, tickerInfoContainer, ticketTextView);
    }
    // If the rating text and the ticket text are both absent, the break happens at the rating
    // check, so the message names the rating text only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
