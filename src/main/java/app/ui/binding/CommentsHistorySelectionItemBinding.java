/*
 * Holds typed references to the children of one list-item layout, so callers avoid repeated
 * lookups. inflate builds layout_comments_history_selection_item and hands the new view to bind.
 * bind finds the arrow, background and title children by id, and throws if any of them is absent.
 * Afterwards getRoot and container both give the item's top ConstraintLayout.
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

public final class CommentsHistorySelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * container is not looked up: bind assigns the cast root view itself, so container and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView itemBackgroundImageView;

  @NonNull
  public final TextView titleTextView;

  private CommentsHistorySelectionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout container,
      @NonNull ImageView itemBackgroundImageView, @NonNull TextView titleTextView) {
    this.root = root;
    this.arrowImageView = arrowImageView;
    this.container = container;
    this.itemBackgroundImageView = itemBackgroundImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentsHistorySelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_comments_history_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsHistorySelectionItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // Lookups run arrow, background, then title. A break skips to the throw below, so only the
    // first absent view is named; with background and title both missing, the message names
    // itemBackgroundImageView.
    missingId: {
      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so id keeps the arrow's value. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.itemBackgroundImageView;
      ImageView itemBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CommentsHistorySelectionItemBinding((ConstraintLayout) rootView, arrowImageView,
          container, itemBackgroundImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
