/*
 * Wraps the download-progress card: a CardView root with a close image, a download image, a
 * progress bar, an inner ConstraintLayout container and a title, each exposed as a final field.
 * The single inflate builds the tree and passes the root to bind. bind resolves the five children
 * in order and either returns a complete binding or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class DownloadFilesProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance has passed bind's null checks on all five children.
   */
  private DownloadFilesProgressBinding(@NonNull CardView rootView, @NonNull ImageView closeButton,
      @NonNull ImageView downloadImageView, @NonNull ProgressBar downloadProgressBar,
      @NonNull ConstraintLayout progressContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.downloadImageView = downloadImageView;
    this.downloadProgressBar = downloadProgressBar;
    this.progressContainer = progressContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers must state the parent and whether to attach.
   */
  @NonNull
  public static DownloadFilesProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root parent-derived layout params.
    // The explicit addView then attaches it when asked. A true attachToParent with null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_download_files_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFilesProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      // The ImageView type comes from this assignment; a same-id view of another class throws
      // ClassCastException here.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.downloadImageView;
      ImageView downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = ViewIds.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      // The container is looked up like any child, so it must be below the root, not the root
      // itself.
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      // For example, if the first four lookups succeed and this fails, id stays
      // ViewIds.titleTextView and the exception names it.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a CardView. A different root type throws ClassCastException, but only
      // after all five children were found.
      return new DownloadFilesProgressBinding((CardView) rootView, closeButton, downloadImageView,
          downloadProgressBar, progressContainer, titleTextView);
    }
    // Only a break reaches here, so id is always the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
