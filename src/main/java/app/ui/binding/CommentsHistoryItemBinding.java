/*
 * Wraps an inflated comment-history item view, whose root is a CardView, and exposes its eight
 * required child views as final fields so callers skip repeated lookups. inflate creates the view
 * from its layout resource and passes it to bind. bind looks up each child by ID, in field order,
 * and builds the instance through the private constructor only after every lookup succeeds. A
 * missing child stops bind with a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.components.CustomImageView;

public final class CommentsHistoryItemBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView so getRoot can return the concrete root type; bind sets it
   * by casting the view it receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final ConstraintLayout diveHistoryContainerLayout;

  @NonNull
  public final AppCompatTextView pointsCountTextView;

  @NonNull
  public final CardView previewCardView;

  @NonNull
  public final AppCompatTextView replyCountTextView;

  @NonNull
  public final CustomImageView resourceImageView;

  @NonNull
  public final TextView resourceNameTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private CommentsHistoryItemBinding(@NonNull CardView rootView, @NonNull TextView commentTextView,
      @NonNull ConstraintLayout diveHistoryContainerLayout,
      @NonNull AppCompatTextView pointsCountTextView, @NonNull CardView previewCardView,
      @NonNull AppCompatTextView replyCountTextView, @NonNull CustomImageView resourceImageView,
      @NonNull TextView resourceNameTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.commentTextView = commentTextView;
    this.diveHistoryContainerLayout = diveHistoryContainerLayout;
    this.pointsCountTextView = pointsCountTextView;
    this.previewCardView = previewCardView;
    this.replyCountTextView = replyCountTextView;
    this.resourceImageView = resourceImageView;
    this.resourceNameTextView = resourceNameTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the View declared by ViewBinding to CardView, so callers can use card methods without
   * a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for it, but always with attach false,
    // so the returned View is the item root itself rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_comments_history_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so breaking out of this block leaves the
    // failing ID for the message below. Lookups run in field order: if both commentTextView and
    // titleTextView are absent, the error names commentTextView.
    missingId: {
      id = com.bravebex.evry.ViewIds.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.diveHistoryContainerLayout;
      ConstraintLayout diveHistoryContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (diveHistoryContainerLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.pointsCountTextView;
      AppCompatTextView pointsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsCountTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.replyCountTextView;
      AppCompatTextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.resourceImageView;
      CustomImageView resourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (resourceImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.resourceNameTextView;
      TextView resourceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (resourceNameTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires the bound root to be
      // a CardView; any other root type throws ClassCastException here instead.
      return new CommentsHistoryItemBinding((CardView) rootView, commentTextView,
          diveHistoryContainerLayout, pointsCountTextView, previewCardView, replyCountTextView,
          resourceImageView, resourceNameTextView, titleTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
