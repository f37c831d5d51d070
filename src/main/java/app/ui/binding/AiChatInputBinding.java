/*
 * Binds a chat input tree whose root is a LinearLayout. The root doubles as inputContainer, and
 * bind then requires the message field, the send button and the feedback frame, in that order. If
 * any of them is missing, bind throws and names the first missing id's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class AiChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The same object as the root returned by getRoot; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final EditText messageInputEditText;

  @NonNull
  public final AppCompatImageView sendMessageButton;

  @NonNull
  public final FrameLayout shareFeedbackLayout;

  private AiChatInputBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout inputContainer, @NonNull EditText messageInputEditText,
      @NonNull AppCompatImageView sendMessageButton, @NonNull FrameLayout shareFeedbackLayout) {
    this.rootLayout = rootLayout;
    this.inputContainer = inputContainer;
    this.messageInputEditText = messageInputEditText;
    this.sendMessageButton = sendMessageButton;
    this.shareFeedbackLayout = shareFeedbackLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AiChatInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view message could be built.
      LinearLayout inputContainer = (LinearLayout) rootView;

      id = ViewIds.messageInputEditText;
      EditText messageInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageInputEditText == null) {
        break missingId;
      }

      // The id constant is send_message_button, in a different naming style from the camel-case
      // field it fills.
      id = ViewIds.send_message_button;
      AppCompatImageView sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = ViewIds.shareFeedbackLayout;
      FrameLayout shareFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFeedbackLayout == null) {
        break missingId;
      }

      return new AiChatInputBinding((LinearLayout) rootView, inputContainer, messageInputEditText,
          sendMessageButton, shareFeedbackLayout);
    }
    // Reached only through a break, so id holds the failing id. For example, it is
    // ViewIds.shareFeedbackLayout when only the feedback frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
