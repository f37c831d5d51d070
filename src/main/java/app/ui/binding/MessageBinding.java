/*
 * Wraps an already inflated message layout whose LinearLayout root holds a message text view and
 * an underlined try-again view. Only bind is provided, so callers must create or include the
 * layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.utils.UnderLineTextView;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final UnderLineTextView tryAgainButtonView;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView messageView, @NonNull UnderLineTextView tryAgainButtonView) {
    this.rootView = rootView;
    this.container = container;
    this.messageView = messageView;
    this.tryAgainButtonView = tryAgainButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, so container and getRoot return
      // the same LinearLayout. A root of another type throws ClassCastException before any child
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = com.bravebex.evry.ViewIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tryAgainButtonView;
      UnderLineTextView tryAgainButtonView = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButtonView == null) {
        break missingId;
      }

      return new MessageBinding((LinearLayout) rootView, container, messageView,
          tryAgainButtonView);
    }
    // If messageView is absent, id still holds its id and the message names it. tryAgainButtonView
    // is checked only after messageView is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
