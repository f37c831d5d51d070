/*
 * Binds the layout_item_social_feed layout, rooted in a ConstraintLayout, to five required
 * children: two ImageViews, a CardView, a CircleProgressBar and a TextView. inflate inflates the
 * resource and passes the result to bind. bind finds each child by ID in field order and creates
 * the instance only after every lookup succeeds. The first absent ID ends bind with a
 * NullPointerException carrying its resource name.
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

import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class SocialFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CardView previewCardView;

  /**
   * Typed as CircleProgressBar, so a view of another progress class under this ID fails the typed
   * assignment in bind.
   */
  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final TextView titleTextView;

  private SocialFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImageView, @NonNull ImageView backgroundImageView,
      @NonNull CardView previewCardView, @NonNull CircleProgressBar progressView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.backgroundImageView = backgroundImageView;
    this.previewCardView = previewCardView;
    this.progressView = progressView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned View is the item itself. parent, if given, only
    // supplies layout params until the optional addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_item_social_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFeedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing the result, so a break leaves the missing ID in place.
    // For example, with backgroundImageView absent, actionImageView is found first and the error
    // names backgroundImageView.
    missingId: {
      id = com.bravebex.evry.ViewIds.actionImageView;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.previewCardView;
      CardView previewCardView = ViewBindings.findChildViewById(rootView, id);
      if (previewCardView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.progressView;
      CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last check; on another root type it throws
      // ClassCastException, not the missing-view error.
      return new SocialFeedItemBinding((ConstraintLayout) rootView, actionImageView,
          backgroundImageView, previewCardView, progressView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
