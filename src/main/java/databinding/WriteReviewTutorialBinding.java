/*
 * Binds the fragment_write_review_tutorial layout: a LinearLayout root with a swipe area, a close
 * image, a title, a step description and a dismiss button. inflate builds the tree without
 * attaching it, attaches it on request, and gives the root to bind. bind checks the five children
 * in field order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the write-review tutorial.
 */
public final class WriteReviewTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout swipeLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView stepDescriptionTextView;

  @NonNull
  public final Button dismissButton;

  private WriteReviewTutorialBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout swipeLayout, @NonNull ImageView closeImageView, @NonNull TextView titleTextView, @NonNull TextView stepDescriptionTextView, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.closeImageView = closeImageView;
    this.titleTextView = titleTextView;
    this.stepDescriptionTextView = stepDescriptionTextView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteReviewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteReviewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the return value the LinearLayout root, which is what bind casts
    // and stores.
    View root = inflater.inflate(R.layout.fragment_write_review_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteReviewTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; the ids that follow alternate between R.id and ViewIds, but each is
      // stored in id before its search.
      id = R.id.swipeLayout;
      FrameLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The close control is an ImageView here, not a button, so whatever handles clicks sets them
      // on the image itself.
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.stepDescriptionTextView;
      TextView stepDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepDescriptionTextView == null) {
        break missingId;
      }

      // Last lookup. If it fails after the four views before it succeed, the error names
      // R.id.dismissButton.
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new WriteReviewTutorialBinding((LinearLayout) rootView, swipeLayout, closeImageView, titleTextView, stepDescriptionTextView, dismissButton);
    }
    // Example: if stepDescriptionTextView is missing, the search stops there, id holds
    // R.id.stepDescriptionTextView, and the dismiss button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
