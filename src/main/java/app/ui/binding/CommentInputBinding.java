/*
 * Holds typed references to the views of the comment input screen: title and text fields, mention,
 * anonymous, share and private-note controls, toolbar and scroll area. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout, optionally attaches it and
 * passes the root to bind. bind fetches each required child in a fixed order; the first one absent
 * stops the search, and the binding is never built with a null field. Instead a
 * NullPointerException names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.input.MentionEditText;
import com.bravebex.evry.presentation.comments.commentinput.ShareSelectedItemsLayout;
import com.bravebex.evry.presentation.mentions.MentionListLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anonymousButton;

  @NonNull
  public final FrameLayout anonymousLayout;

  @NonNull
  public final MentionEditText enterCommentTextEditText;

  @NonNull
  public final TextInputLayout enterCommentTextLayout;

  @NonNull
  public final TextInputEditText enterCommentTitleEditText;

  @NonNull
  public final TextInputLayout enterCommentTitleTextLayout;

  @NonNull
  public final ImageView mentionButton;

  @NonNull
  public final MentionListLayout mentionsListLayout;

  @NonNull
  public final ImageView notificationsBadgeView;

  @NonNull
  public final CheckBox privateNoteCheckBox;

  /**
   * Same object as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separateView;

  @NonNull
  public final AppCompatImageView shareReviewButton;

  @NonNull
  public final ShareSelectedItemsLayout shareSelectedItemsLayout;

  @NonNull
  public final Toolbar toolbar;

  private CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anonymousButton, @NonNull FrameLayout anonymousLayout,
      @NonNull MentionEditText enterCommentTextEditText,
      @NonNull TextInputLayout enterCommentTextLayout,
      @NonNull TextInputEditText enterCommentTitleEditText,
      @NonNull TextInputLayout enterCommentTitleTextLayout, @NonNull ImageView mentionButton,
      @NonNull MentionListLayout mentionsListLayout, @NonNull ImageView notificationsBadgeView,
      @NonNull CheckBox privateNoteCheckBox, @NonNull ConstraintLayout containerLayout,
      @NonNull ScrollView scrollView, @NonNull View separateView,
      @NonNull AppCompatImageView shareReviewButton,
      @NonNull ShareSelectedItemsLayout shareSelectedItemsLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anonymousButton = anonymousButton;
    this.anonymousLayout = anonymousLayout;
    this.enterCommentTextEditText = enterCommentTextEditText;
    this.enterCommentTextLayout = enterCommentTextLayout;
    this.enterCommentTitleEditText = enterCommentTitleEditText;
    this.enterCommentTitleTextLayout = enterCommentTitleTextLayout;
    this.mentionButton = mentionButton;
    this.mentionsListLayout = mentionsListLayout;
    this.notificationsBadgeView = notificationsBadgeView;
    this.privateNoteCheckBox = privateNoteCheckBox;
    this.containerLayout = containerLayout;
    this.scrollView = scrollView;
    this.separateView = separateView;
    this.shareReviewButton = shareReviewButton;
    this.shareSelectedItemsLayout = shareSelectedItemsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is left detached, and the inflater cannot resolve the root's
    // layout_ attributes, since it has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent,
    // which is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_comment_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: if both
      // anonymousButton and toolbar were absent, the search stops here and only anonymousButton is
      // named.
      id = R.id.anonymousButton;
      ImageView anonymousButton = ViewBindings.findChildViewById(rootView, id);
      if (anonymousButton == null) {
        break missingId;
      }

      id = R.id.anonymousLayout;
      FrameLayout anonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = R.id.enterCommentTextEditText;
      // The lookup returns whatever view type carries the id; if that view is not a
      // MentionEditText, this assignment throws ClassCastException instead of the missing-view
      // error.
      MentionEditText enterCommentTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterCommentTextEditText == null) {
        break missingId;
      }

      id = R.id.enterCommentTextLayout;
      TextInputLayout enterCommentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCommentTextLayout == null) {
        break missingId;
      }

      id = R.id.enterCommentTitleEditText;
      TextInputEditText enterCommentTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterCommentTitleEditText == null) {
        break missingId;
      }

      id = R.id.enterCommentTitleTextLayout;
      TextInputLayout enterCommentTitleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCommentTitleTextLayout == null) {
        break missingId;
      }

      id = R.id.mentionButton;
      ImageView mentionButton = ViewBindings.findChildViewById(rootView, id);
      if (mentionButton == null) {
        break missingId;
      }

      id = R.id.mentionsListLayout;
      MentionListLayout mentionsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionsListLayout == null) {
        break missingId;
      }

      id = R.id.notificationsBadgeView;
      ImageView notificationsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadgeView == null) {
        break missingId;
      }

      id = R.id.privateNoteCheckBox;
      CheckBox privateNoteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privateNoteCheckBox == null) {
        break missingId;
      }

      // This cast can't fail the missing-view check, but it throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separateView;
      // Typed as a plain View, so a view of any class with this id passes.
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = R.id.shareReviewButton;
      AppCompatImageView shareReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (shareReviewButton == null) {
        break missingId;
      }

      id = R.id.shareSelectedItemsLayout;
      ShareSelectedItemsLayout shareSelectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareSelectedItemsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again here and is
      // the same object as containerLayout.
      return new CommentInputBinding((ConstraintLayout) rootView, anonymousButton, anonymousLayout,
          enterCommentTextEditText, enterCommentTextLayout, enterCommentTitleEditText,
          enterCommentTitleTextLayout, mentionButton, mentionsListLayout, notificationsBadgeView,
          privateNoteCheckBox, containerLayout, scrollView, separateView, shareReviewButton,
          shareSelectedItemsLayout, toolbar);
    }
    // getResourceName gives a name of the form package:type/entry; for example, if toolbar were
    // the first absent view, the message would end in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
