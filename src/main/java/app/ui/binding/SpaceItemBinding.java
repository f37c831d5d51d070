/*
 * Wraps one space list item, holding its image, lock icon, overlay, circular progress bar, title,
 * subtitle and a barrier as typed fields. inflate builds layout_space_item and passes the root to
 * bind. bind resolves the seven children by id in field order and throws naming the first one
 * missing. No field here aliases the root; it is reached only through getRoot.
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

public final class SpaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only from bind once all seven lookups have succeeded, so every field is non-null for
   * the binding's lifetime.
   */
  private SpaceItemBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ShapeableImageView imageView, @NonNull ImageView lockImageView,
      @NonNull View overlayView, @NonNull CircleProgressBar progressView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.root = root;
    this.barrier = barrier;
    this.imageView = imageView;
    this.lockImageView = lockImageView;
    this.overlayView = overlayView;
    this.progressView = progressView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and the if below attaches by hand. With a null parent
    // and attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // A break anywhere skips the constructor. With lockImageView and progressView both absent, id
    // stops at lockImageView and only that name appears in the message.
    missingId: {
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

      id = ViewIds.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = ViewIds.overlayView;
      // Typed as a plain View, so any view class under overlayView's id passes this check.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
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

      // This is the only place the root's type is checked. A layout whose top view is not a
      // ConstraintLayout fails with ClassCastException even after all lookups succeed.
      return new SpaceItemBinding((ConstraintLayout) rootView, barrier, imageView, lockImageView,
          overlayView, progressView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
