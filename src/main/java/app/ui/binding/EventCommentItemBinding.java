/*
 * Gives typed access to the six child views of an event comment item: two card views, a custom
 * image view, a profile image, an ellipsizing title and a date text. inflate expands the layout
 * without attaching, adds it to parent on request and then calls bind. bind looks the children up
 * in a fixed order and builds the holder only when all six exist. A holder therefore has no null
 * field, and each lookup runs once rather than at every use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.CustomImageView;
import com.bravebex.evry.components.EllipsizeTextView;

public final class EventCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView commentCardView;

  @NonNull
  public final CustomImageView commentImageView;

  @NonNull
  public final CardView commentProfileCardView;

  @NonNull
  public final ImageView commentProfileImageView;

  @NonNull
  public final EllipsizeTextView commentTitleView;

  @NonNull
  public final TextView dateView;

  private EventCommentItemBinding(@NonNull ConstraintLayout root, @NonNull CardView commentCardView,
      @NonNull CustomImageView commentImageView, @NonNull CardView commentProfileCardView,
      @NonNull ImageView commentProfileImageView, @NonNull EllipsizeTextView commentTitleView,
      @NonNull TextView dateView) {
    this.root = root;
    this.commentCardView = commentCardView;
    this.commentImageView = commentImageView;
    this.commentProfileCardView = commentProfileCardView;
    this.commentProfileImageView = commentProfileImageView;
    this.commentTitleView = commentTitleView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_event_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCommentItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Lookups stop at the first absent id, so only that one is reported. If both commentImageView
    // and dateView are missing, the message names commentImageView and dateView is never searched
    // for.
    missingId: {
      id = R.id.commentCardView;
      CardView commentCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.commentImageView;
      CustomImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.commentProfileCardView;
      CardView commentProfileCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentProfileCardView == null) {
        break missingId;
      }

      id = R.id.commentProfileImageView;
      ImageView commentProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentProfileImageView == null) {
        break missingId;
      }

      id = R.id.commentTitleView;
      EllipsizeTextView commentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new EventCommentItemBinding((ConstraintLayout) rootView, commentCardView,
          commentImageView, commentProfileCardView, commentProfileImageView, commentTitleView,
          dateView);
    }
    // getResourceName gives the id's full name, of the form package:id/entry, so the message shows
    // which child of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
