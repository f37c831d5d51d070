/*
 * Holds typed references to the views of layout_feed_category_item: two ImageViews, a
 * CircleProgressBar and a TextView under a ConstraintLayout root. inflate always creates the view
 * first and then calls bind. bind checks the four children in declaration order and aborts with a
 * NullPointerException naming the first ID it cannot find. Only the three-argument inflate exists,
 * so callers must choose a parent and the attach flag themselves.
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

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class FeedCategoryItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final TextView titleTextView;

  private FeedCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImageView, @NonNull ImageView imageView,
      @NonNull CircleProgressBar progressView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.imageView = imageView;
    this.progressView = progressView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params, and when attachToParent is
    // true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_feed_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the message when several views are missing: if both actionImageView and
    // titleTextView are absent, only actionImageView is reported.
    missingId: {
      id = R.id.actionImageView;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      // findChildViewById is generic, so the cast is set by this local's type; a view with this ID
      // but another class throws ClassCastException here.
      CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new FeedCategoryItemBinding((ConstraintLayout) rootView, actionImageView, imageView,
          progressView, titleTextView);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
