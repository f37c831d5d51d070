/*
 * Binds an already built message panel holding a text and a retry button. There is no inflate, so
 * the caller supplies the root, which must be a LinearLayout. bind keeps that root twice, as root
 * and as container, then finds the two children by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class MessageTryAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button tryAgainButton;

  private MessageTryAgainBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView message, @NonNull Button tryAgainButton) {
    this.root = root;
    this.container = container;
    this.message = message;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageTryAgainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing id can be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.messageView;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.tryAgainButtonView;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new MessageTryAgainBinding((LinearLayout) rootView, container, message,
          tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
