/*
 * Holds typed references to the views of a browser history list row. inflate builds the row from
 * its layout resource, optionally adds it to a parent, and passes the root to bind. bind finds
 * each required child by id and either returns a filled binding or throws, naming the first child
 * it could not find. The private constructor sets every field once, so a binding from either
 * factory holds no null view.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BrowserHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView urlTextView;

  private BrowserHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView deleteImageView, @NonNull ImageView fileIconImageView,
      @NonNull TextView titleTextView, @NonNull TextView urlTextView) {
    this.root = root;
    this.deleteImageView = deleteImageView;
    this.fileIconImageView = fileIconImageView;
    this.titleTextView = titleTextView;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent but leaves attaching to the next step. Passing attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_browser_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserHistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = ViewIds.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all four children were found.
      return new BrowserHistoryItemBinding((ConstraintLayout) rootView, deleteImageView,
          fileIconImageView, titleTextView, urlTextView);
    }
    // id still holds the lookup that failed. For example, if the delete and icon views exist but
    // the title does not, id is titleTextView, and the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
