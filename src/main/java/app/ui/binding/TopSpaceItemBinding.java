/*
 * Binds a list-item layout to typed final fields: a shaped image, a circular progress view, a
 * title and subtitle, an action icon and a constraint barrier. Both paths end in bind: inflate
 * creates the tree from the layout resource, while bind alone wraps an existing one. bind resolves
 * all six children in order and only then builds the instance, so every field is set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class TopSpaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImageView;

  /**
   * Barrier is a ConstraintLayout helper that positions against other views and draws nothing, yet
   * bind still requires it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private TopSpaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImageView, @NonNull Barrier barrier,
      @NonNull ShapeableImageView imageView, @NonNull CircleProgressBar progressView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.progressView = progressView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView keeps the returned root as the inflated item view, since the
    // inflater would return the parent if asked to attach. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layout_top_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopSpaceItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Each lookup sets id first, so after a break id holds exactly the view that failed. For
    // example, a missing progressView leaves its id here even though actionImageView, barrier and
    // imageView were found.
    missingId: {
      id = ViewIds.actionImageView;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TopSpaceItemBinding((ConstraintLayout) rootView, actionImageView, barrier,
          imageView, progressView, subtitleTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
