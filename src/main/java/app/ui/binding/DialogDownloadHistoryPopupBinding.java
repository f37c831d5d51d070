/*
 * Binds the views of a popup layout whose root is a CardView and which holds two context menu text
 * items, so callers get typed references instead of repeated lookups. inflate builds the layout
 * without attaching it, adds it to the parent when asked, then hands the root to bind. bind looks
 * up both children in a fixed order and either builds the holder or throws. The resulting object
 * holds only these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.components.menu.ContextMenuTextItem;

public final class DialogDownloadHistoryPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContextMenuTextItem deleteCommentButton;

  @NonNull
  public final ContextMenuTextItem shareCommentButton;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private DialogDownloadHistoryPopupBinding(@NonNull CardView rootView,
      @NonNull ContextMenuTextItem deleteCommentButton,
      @NonNull ContextMenuTextItem shareCommentButton) {
    this.rootView = rootView;
    this.deleteCommentButton = deleteCommentButton;
    this.shareCommentButton = shareCommentButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadHistoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned root the inflated view
    // itself; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.dialog_download_history_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadHistoryPopupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.deleteCommentButton;
      ContextMenuTextItem deleteCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.shareCommentButton;
      ContextMenuTextItem shareCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentButton == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView; any other root type throws a ClassCastException
      // here, after both lookups succeeded.
      return new DialogDownloadHistoryPopupBinding((CardView) rootView, deleteCommentButton, shareCommentButton);
    }
    // If only the share item is absent, id still holds the share item's id, so the message names
    // it rather than the delete item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
