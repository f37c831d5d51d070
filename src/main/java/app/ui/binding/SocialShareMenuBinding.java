/*
 * Binds the social share menu layout to typed fields so callers reach its three menu entries,
 * divider, info image and title without searching by id. The inflate overloads build the tree and
 * pass its root to bind. bind first casts the root, then looks up six children in a fixed order,
 * building the instance only when all are present. Getting the root and rootLayout returns the
 * same object.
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

public final class SocialShareMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; both come from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseMenuItem copyLinkItem;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final BaseMenuItem shareItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseMenuItem writeReviewItem;

  private SocialShareMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull BaseMenuItem copyLinkItem,
      @NonNull View dividerView, @NonNull ImageView infoImage,
      @NonNull BaseMenuItem shareItem, @NonNull TextView titleText,
      @NonNull BaseMenuItem writeReviewItem) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.copyLinkItem = copyLinkItem;
    this.dividerView = dividerView;
    this.infoImage = infoImage;
    this.shareItem = shareItem;
    this.titleText = titleText;
    this.writeReviewItem = writeReviewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.layout_social_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareMenuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of another type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.copyLinkItem;
      // findChildViewById searches only below the root, and its result is cast to BaseMenuItem on
      // assignment, so a wrongly typed view with this id throws ClassCastException.
      BaseMenuItem copyLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkItem == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.infoImageView;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = ViewIds.shareItem;
      BaseMenuItem shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.writeReviewItem;
      BaseMenuItem writeReviewItem = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewItem == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same object, stored as rootView and
      // rootLayout.
      return new SocialShareMenuBinding((ConstraintLayout) rootView, rootLayout, copyLinkItem,
          dividerView, infoImage, shareItem, titleText, writeReviewItem);
    }
    // The message names the id assigned just before the failed lookup; for example, a missing
    // share entry is reported by the shareItem resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
