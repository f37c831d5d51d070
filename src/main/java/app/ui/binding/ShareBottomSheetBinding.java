/*
 * Binds a CoordinatorLayout sheet with a close image, a title, a container and two
 * ManageResourceItemLayout rows. The one-argument inflate delegates with no parent, and the
 * three-argument inflate builds the layout resource and passes its root to bind. bind looks up
 * five children in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.resourcebottom.ManageResourceItemLayout;

public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * copyLinkItemLayout and shareItemLayout share a type, so only their IDs tell them apart.
   * Swapping the IDs in the layout would swap which field gets which row without any error.
   */
  @NonNull
  public final ManageResourceItemLayout copyLinkItemLayout;

  @NonNull
  public final ManageResourceItemLayout shareItemLayout;

  @NonNull
  public final TextView titleTextView;

  private ShareBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull ManageResourceItemLayout copyLinkItemLayout,
      @NonNull ManageResourceItemLayout shareItemLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.copyLinkItemLayout = copyLinkItemLayout;
    this.shareItemLayout = shareItemLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached, so the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still shapes the root's
    // layout params, and addView attaches the root when attachToParent is true.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_bottomsheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // Lookups go close, container, copy link, share, then title, so when several children are
      // absent the message names the first in this order.
      id = com.bravebex.evry.ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.copyLinkItemLayout;
      ManageResourceItemLayout copyLinkItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkItemLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.shareItemLayout;
      ManageResourceItemLayout shareItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareItemLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast here fails with ClassCastException if the root is not a CoordinatorLayout,
      // and it is checked only after all five lookups.
      return new ShareBottomSheetBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, copyLinkItemLayout, shareItemLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
