/*
 * Maps the layout_share_feedback_bar tree onto typed fields for five children and the root.
 * inflate creates the tree and calls bind, which finds the five children below the root and stops
 * at the first absent one with a NullPointerException. rootContainer and rootView hold the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ShareFeedbackBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under commentCountTextView rather than under a same-named id. commentImage and
   * commentsText likewise use the ids commentImageView and commentsTextView.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final AppCompatImageView commentImage;

  @NonNull
  public final RelativeLayout commentsLayout;

  @NonNull
  public final TextView commentsText;

  /**
   * AppCompatImageView is the required class; a child of an unrelated type under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView shareMenuButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  private ShareFeedbackBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentCount, @NonNull AppCompatImageView commentImage,
      @NonNull RelativeLayout commentsLayout, @NonNull TextView commentsText,
      @NonNull AppCompatImageView shareMenuButton, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentImage = commentImage;
    this.commentsLayout = commentsLayout;
    this.commentsText = commentsText;
    this.shareMenuButton = shareMenuButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFeedbackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind. addView attaches
    // it afterwards only when asked, using a parent that must be non-null.
    View root = inflater.inflate(LayoutIds.layout_share_feedback_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFeedbackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.commentCountTextView;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = ViewIds.commentImageView;
      AppCompatImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = ViewIds.commentsLayout;
      RelativeLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = ViewIds.commentsTextView;
      TextView commentsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsText == null) {
        break missingId;
      }

      id = ViewIds.shareMenuButton;
      AppCompatImageView shareMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (shareMenuButton == null) {
        break missingId;
      }

      // The root is reused by cast instead of being searched for, since findChildViewById covers
      // only descendants. This cast succeeds exactly when the cast at the constructor call would.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ShareFeedbackBarBinding((ConstraintLayout) rootView, commentCount, commentImage, commentsLayout, commentsText, shareMenuButton, rootContainer);
    }
    // id still holds the last id assigned, which is the missing one, because every assignment
    // comes before its search.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
