/*
 * Binds an ad card layout under a CardView root: a frame that receives the ad content, a close
 * card and a shimmer layout. inflate creates the tree and attaches it when asked before calling
 * bind. bind exposes the root twice, through getRoot and through the card field, then looks up the
 * three children in order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class MiddleMenuAdContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CardView card;

  /**
   * Filled from the view whose id is adContainerView.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView closeContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private MiddleMenuAdContainerBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull FrameLayout adContainer, @NonNull CardView closeContainer,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.card = card;
    this.adContainer = adContainer;
    this.closeContainer = closeContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiddleMenuAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_middle_menu_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiddleMenuAdContainerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so this cast runs first and a root that
      // is not a CardView throws a ClassCastException before any child is searched.
      CardView card = (CardView) rootView;

      // id is first assigned here, because the card needs no presence check.
      id = com.bravebex.evry.ViewIds.adContainerView;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.closeContainer;
      CardView closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // rootView is cast to the same type again, so card and the first argument are one object.
      return new MiddleMenuAdContainerBinding((CardView) rootView, card, adContainer,
          closeContainer, shimmerLayout);
    }
    // With only the shimmer layout missing, id holds the shimmerLayout id when the block exits,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
