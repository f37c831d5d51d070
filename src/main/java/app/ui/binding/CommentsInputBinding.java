/*
 * Wraps the inflated comment input layout and holds typed references to its child views, so
 * callers need no view lookups of their own. inflate builds the view tree from
 * LayoutIds.layout_comments_input and passes it to bind. bind finds each required child in a fixed
 * order and wraps two nested sub-layouts with their own binding classes before it creates the
 * instance. The first child that cannot be found stops the lookup and raises a
 * NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.input.MentionEditText;

public final class CommentsInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anonymousButton;

  @NonNull
  public final FrameLayout anonymousLayout;

  @NonNull
  public final FrameLayout commentInputButton;

  /**
   * Holds a nested binding, not a view. It wraps the subtree found under ViewIds.editBarLayout, so
   * the field name differs from the id it was found by.
   */
  @NonNull
  public final EditCommentBarBinding editBar;

  @NonNull
  public final MentionEditText editText;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final ImageView notificationsBadgeView;

  /**
   * Nested ProfileMessageBinding over the subtree found under ViewIds.replyBarLayout.
   */
  @NonNull
  public final ProfileMessageBinding replyBar;

  @NonNull
  public final AppCompatImageView sendCommentButton;

  @NonNull
  public final View shadowView;

  @NonNull
  public final FrameLayout shareFeedbackLayout;

  @NonNull
  public final AppCompatImageView smileButton;

  private CommentsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anonymousButton, @NonNull FrameLayout anonymousLayout,
      @NonNull FrameLayout commentInputButton, @NonNull EditCommentBarBinding editBar,
      @NonNull MentionEditText editText, @NonNull LinearLayout editTextLayout,
      @NonNull ImageView notificationsBadgeView, @NonNull ProfileMessageBinding replyBar,
      @NonNull AppCompatImageView sendCommentButton, @NonNull View shadowView,
      @NonNull FrameLayout shareFeedbackLayout, @NonNull AppCompatImageView smileButton) {
    this.rootView = rootView;
    this.anonymousButton = anonymousButton;
    this.anonymousLayout = anonymousLayout;
    this.commentInputButton = commentInputButton;
    this.editBar = editBar;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.notificationsBadgeView = notificationsBadgeView;
    this.replyBar = replyBar;
    this.sendCommentButton = sendCommentButton;
    this.shadowView = shadowView;
    this.shareFeedbackLayout = shareFeedbackLayout;
    this.smileButton = smileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. If attachToRoot were
    // true, inflate would return the parent instead of the layout root, and bind would search the
    // wrong tree.
    View root = inflater.inflate(LayoutIds.layout_comments_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the error.
    int id;
    // The labeled block gives one failure exit. Any null lookup breaks out while id still holds
    // the id that failed, and the return inside is reached only when every child was found.
    missingId: {
      id = ViewIds.anonymousButton;
      ImageView anonymousButton = ViewBindings.findChildViewById(rootView, id);
      if (anonymousButton == null) {
        break missingId;
      }

      id = ViewIds.anonymousLayout;
      FrameLayout anonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = ViewIds.commentInputButton;
      FrameLayout commentInputButton = ViewBindings.findChildViewById(rootView, id);
      if (commentInputButton == null) {
        break missingId;
      }

      id = ViewIds.editBarLayout;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so anything it raises happens
      // before the later lookups, starting with editText.
      EditCommentBarBinding binding_editBar = EditCommentBarBinding.bind(editBar);

      id = ViewIds.editText;
      MentionEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.editTextLayout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = ViewIds.notificationsBadgeView;
      ImageView notificationsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadgeView == null) {
        break missingId;
      }

      id = ViewIds.replyBarLayout;
      View replyBar = ViewBindings.findChildViewById(rootView, id);
      if (replyBar == null) {
        break missingId;
      }
      ProfileMessageBinding binding_replyBar = ProfileMessageBinding.bind(replyBar);

      id = ViewIds.sendCommentButton;
      AppCompatImageView sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.shareFeedbackLayout;
      FrameLayout shareFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFeedbackLayout == null) {
        break missingId;
      }

      id = ViewIds.smileButton;
      AppCompatImageView smileButton = ViewBindings.findChildViewById(rootView, id);
      if (smileButton == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all the children were found.
      return new CommentsInputBinding((ConstraintLayout) rootView, anonymousButton, anonymousLayout,
          commentInputButton, binding_editBar, editText, editTextLayout, notificationsBadgeView,
          binding_replyBar, sendCommentButton, shadowView, shareFeedbackLayout, smileButton);
    }
    // Turns the failing integer id into its package:type/entry resource name, so the error names
    // the missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
