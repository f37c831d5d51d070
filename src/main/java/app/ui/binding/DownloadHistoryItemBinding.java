/*
 * Holds direct references to the nine child views of the download history item layout and to its
 * ConstraintLayout root, so callers can reach them without repeated lookups. A caller either
 * inflates the layout through inflate, which hands the new root to bind, or passes an already
 * inflated root straight to bind. bind resolves each child by ID in a fixed order and either
 * returns a fully populated instance or throws on the first ID it cannot find. Every field is
 * final and set once in the private constructor, so a returned binding never changes which views
 * it points to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class DownloadHistoryItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding contract while
   * narrowing the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonPanel;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final ImageView rollbackImageView;

  @NonNull
  public final ImageView statusImageView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private DownloadHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonPanel, @NonNull ImageView deleteImageView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView fileIconImageView,
      @NonNull TextView fileNameTextView, @NonNull TextView fileSizeTextView,
      @NonNull ImageView menuImageView, @NonNull ImageView rollbackImageView,
      @NonNull ImageView statusImageView) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.deleteImageView = deleteImageView;
    this.downloadProgressBar = downloadProgressBar;
    this.fileIconImageView = fileIconImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.menuImageView = menuImageView;
    this.rollbackImageView = rollbackImageView;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and makes inflate return the inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_download_history_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call at the end casts it; any other
   * root type fails with ClassCastException even when all children are present.
   */
  @NonNull
  public static DownloadHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing. The checks run in the order listed, so if several views are missing, only
    // the first one in this order is reported.
    missingId: {
      id = ViewIds.buttonPanel;
      ConstraintLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = ViewIds.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = ViewIds.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = ViewIds.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = ViewIds.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = ViewIds.fileSizeTextView;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = ViewIds.menuImageView;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = ViewIds.rollbackImageView;
      ImageView rollbackImageView = ViewBindings.findChildViewById(rootView, id);
      if (rollbackImageView == null) {
        break missingId;
      }

      id = ViewIds.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded, so every field of the new binding is
      // non-null.
      return new DownloadHistoryItemBinding((ConstraintLayout) rootView, buttonPanel, deleteImageView,
          downloadProgressBar, fileIconImageView, fileNameTextView, fileSizeTextView, menuImageView,
          rollbackImageView, statusImageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by its layout name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
