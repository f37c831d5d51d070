package com.bravebex.evry.presentation.base;

import Y.a_2;
import Y.b_2;
import Z.c_2;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Sends each MessageView call to every view in b and wraps the call in a command object.
 */
public class ErrorBroadcaster extends a_2<MessageView> implements MessageView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        // This runs before the null or empty check on b, so it happens even when no view receives
        // the call.
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        // Replays the command to every attached view
        for (MessageView messageView : b) {
            messageView.showToastFromResource(messageRes);
        }
        // Reached only after every view in b has had the call; a null or empty b skips it.
        a.a(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (MessageView messageView : b) {
            messageView.showToast(message);
        }
        a.a(command);
    }

    /**
     * Both command classes pass the same "showError" tag and the same class to the base
     * constructor.
     */
    public class ShowErrorMessageCommand extends b_2<MessageView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(final MessageView view) {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends b_2<MessageView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes final int messageRes) {
            super("showError", c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(final MessageView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
