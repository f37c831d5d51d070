/*
 * Binds one subscription item layout, rooted in a FrameLayout, to typed references to its card,
 * selection layout and three text views. inflate builds the layout and passes its root to bind,
 * which casts the root and then looks up five children in a fixed order. The instance is created
 * only when all five are present; otherwise bind throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind casts the one root view for both fields.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout selectLayout;

  /**
   * Filled from the view under the subscriptionLayout id, and required to be a CardView.
   */
  @NonNull
  public final CardView subscriptionCard;

  private SubscriptionItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull TextView descriptionText, @NonNull TextView periodText,
      @NonNull TextView priceText, @NonNull ConstraintLayout selectLayout,
      @NonNull CardView subscriptionCard) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
    this.periodText = periodText;
    this.priceText = priceText;
    this.selectLayout = selectLayout;
    this.subscriptionCard = subscriptionCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.layout_item_pro_subscriptionl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view message.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = ViewIds.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.periodTextView;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.selectLayout;
      ConstraintLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = ViewIds.subscriptionLayout;
      // The generic result is cast to CardView on assignment; a view with this id but another
      // class throws ClassCastException here.
      CardView subscriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      // Both casts return the same root object, stored as rootView and rootLayout.
      return new SubscriptionItemBinding((FrameLayout) rootView, rootLayout, descriptionText,
          periodText, priceText, selectLayout, subscriptionCard);
    }
    // id holds the value set before the failed lookup; if both the price and period views are
    // absent, periodTextView is the one named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
