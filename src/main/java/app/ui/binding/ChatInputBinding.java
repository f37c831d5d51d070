/*
 * Wraps a chat input layout, giving typed access to the message field, the send button, the input
 * container and a nested settings binding. Only bind is provided, so the caller supplies a view
 * inflated elsewhere. bind resolves the children in order, builds the nested binding as soon as
 * its view is found, and throws on the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

/**
 * ChatInputBinding class. Provides access to views by IDs.
 *
 */
public final class ChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the settings child, which gives typed access to that child's own views.
   */
  @NonNull
  public final AiAssistantSearchBinding chatSettingsLayout;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final EditText messageInputEditText;

  @NonNull
  public final AppCompatImageView sendMessageButton;

  private ChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull AiAssistantSearchBinding chatSettingsLayout,
      @NonNull ConstraintLayout inputContainer, @NonNull EditText messageInputEditText,
      @NonNull AppCompatImageView sendMessageButton) {
    this.rootView = rootView;
    this.chatSettingsLayout = chatSettingsLayout;
    this.inputContainer = inputContainer;
    this.messageInputEditText = messageInputEditText;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The settings child is resolved first, so a missing chatSettingsLayout is reported before
      // any other missing view.
      id = ViewIds.chatSettingsLayout;
      View chatSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingsLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before inputContainer and the other views are checked.
      AiAssistantSearchBinding binding = AiAssistantSearchBinding.bind(chatSettingsLayout);

      id = ViewIds.inputContainer;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ViewIds.messageInputEditText;
      EditText messageInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageInputEditText == null) {
        break missingId;
      }

      id = ViewIds.sendMessageButton;
      AppCompatImageView sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new ChatInputBinding((LinearLayout) rootView, binding, inputContainer,
          messageInputEditText, sendMessageButton);
    }
    // id still holds the ID that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
