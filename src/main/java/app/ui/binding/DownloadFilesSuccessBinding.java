/*
 * Binds the views of a card-rooted layout to typed final fields, so callers reach its close and
 * download icons, file name and open-file labels and progress container without repeated lookups.
 * The instance is built either by inflate, which creates the view tree, or by bind, which takes a
 * tree built elsewhere. Both paths end in bind, which looks up every child before it calls the
 * private constructor, so every field is set and non-null.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class DownloadFilesSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView openFileTextView;

  @NonNull
  public final ConstraintLayout progressContainer;

  private DownloadFilesSuccessBinding(@NonNull CardView rootView,
      @NonNull ImageView closeImageView, @NonNull ImageView downloadImageView,
      @NonNull TextView fileNameTextView, @NonNull TextView openFileTextView,
      @NonNull ConstraintLayout progressContainer) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.downloadImageView = downloadImageView;
    this.fileNameTextView = fileNameTextView;
    this.openFileTextView = openFileTextView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFilesSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching through addView below keeps bind
    // working on the inflated view, because an inflater asked to attach returns the parent
    // instead. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_download_files_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFilesSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Views are checked in a fixed order, and the first absent one decides the message. For
    // example, if the close icon is present but the download icon is missing, id still holds the
    // download icon's id when the block is left, and the later views are never searched.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.downloadImageView;
      ImageView downloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = ViewIds.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = ViewIds.openFileTextView;
      TextView openFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (openFileTextView == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView, which is the type getRoot returns.
      return new DownloadFilesSuccessBinding((CardView) rootView, closeImageView, downloadImageView,
          fileNameTextView, openFileTextView, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
