/*
 * Binds the share comment menu dialog layout: a ConstraintLayout root holding a close icon, a
 * title, a divider and two BaseMenuItem entries. inflate creates the layout and hands its root to
 * bind, and bind checks each child by ID before building the instance. The container field is not
 * looked up at all: bind takes it from the root view itself, so both container and the private
 * root refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.menu.BaseMenuItem;

public final class ShareCommentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  /**
   * The same object as the private root, made public under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final BaseMenuItem shareToAppsItem;

  @NonNull
  public final BaseMenuItem spacesItem;

  @NonNull
  public final TextView titleTextView;

  /**
   * All arguments are already verified non-null by bind, the only caller.
   */
  private ShareCommentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout container,
      @NonNull View dividerView, @NonNull BaseMenuItem shareToAppsItem,
      @NonNull BaseMenuItem spacesItem, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.container = container;
    this.dividerView = dividerView;
    this.shareToAppsItem = shareToAppsItem;
    this.spacesItem = spacesItem;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the return value as the inflated root. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(LayoutIds.dialog_share_comment_menu, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCommentMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Children are checked in the order listed, and id is updated before each lookup so the error
    // names the first missing one.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // container is the root view itself, so it needs no lookup and can never trigger the
      // missing-ID path. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.shareToAppsItem;
      // The found view is assigned as a BaseMenuItem, so a view of another class under this ID
      // fails with ClassCastException, not with the missing-view error.
      BaseMenuItem shareToAppsItem = ViewBindings.findChildViewById(rootView, id);
      if (shareToAppsItem == null) {
        break missingId;
      }

      id = ViewIds.spacesItem;
      BaseMenuItem spacesItem = ViewBindings.findChildViewById(rootView, id);
      if (spacesItem == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, filling both the private root and
      // the public container field.
      return new ShareCommentMenuBinding((ConstraintLayout) rootView, closeImageView, container,
          dividerView, shareToAppsItem, spacesItem, titleTextView);
    }
    // Reports the failing child by resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
