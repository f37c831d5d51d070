/*
 * Holds typed references to a sign-in prompt made of a message text and a sign-in button inside a
 * LinearLayout. The class offers only bind, so the view tree must already be inflated elsewhere
 * before it is wrapped. bind checks the two children in order and throws a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class SignInMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView to fill both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button signInButton;

  private SignInMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView messageTextView,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.messageTextView = messageTextView;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed for the root, but this cast throws ClassCastException if rootView is
      // not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      return new SignInMessageBinding((LinearLayout) rootView, containerLayout, messageTextView,
          signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
