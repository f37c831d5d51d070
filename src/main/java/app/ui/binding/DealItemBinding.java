package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of a deal list item, whose root is a FrameLayout. bind works on a view that
 * already exists and does no inflating itself. It looks up seven children in a fixed order, keeps
 * the id of each one before the lookup, and throws naming the first child that is absent. If every
 * child is present, the constructor receives the root and all seven children, and getRoot returns
 * that root.
 */
public final class DealItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final TextView dealTextView;

  @NonNull
  public final TextView previousPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView titleTextView;

  private DealItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkImageView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView currencyTextView,
      @NonNull TextView dealTextView, @NonNull TextView previousPriceTextView,
      @NonNull TextView priceTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerLayout = containerLayout;
    this.currencyTextView = currencyTextView;
    this.dealTextView = dealTextView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned just before each lookup, the id at the throw matches the lookup
    // that broke out. For example, with only priceTextView absent, five checks pass and the
    // message names priceTextView.
    missingId: {
      id = com.bravebex.evry.ViewIds.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      // containerLayout here is a child found by id, not the root, so the root and the container
      // are two different views.
      id = com.bravebex.evry.ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.currencyTextView;
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.dealTextView;
      TextView dealTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.previousPriceTextView;
      TextView previousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a FrameLayout throws ClassCastException after
      // every child lookup has already passed.
      return new DealItemBinding((FrameLayout) rootView, checkImageView, containerLayout,
          currencyTextView, dealTextView, previousPriceTextView, priceTextView, titleTextView);
    }
    // getResourceName turns the stored numeric id into its package:id/entry name, which is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
