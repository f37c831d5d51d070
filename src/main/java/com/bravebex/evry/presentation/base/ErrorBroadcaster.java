package com.bravebex.evry.presentation.base;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Sends each MessageView call to every view in mViews and wraps the call in a command object.
 */
public class ErrorBroadcaster extends MvpViewState<MessageView> implements MessageView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        // This runs before the null or empty check on mViews, so it happens even when no view receives
        // the call.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Replays the command to every attached view
        for (MessageView messageView : mViews) {
            messageView.showToastFromResource(messageRes);
        }
        // Reached only after every view in mViews has had the call; a null or empty mViews skips it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MessageView messageView : mViews) {
            messageView.showToast(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Both command classes pass the same "showError" tag and the same class to the base
     * constructor.
     */
    public class ShowErrorMessageCommand extends ViewCommand<MessageView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final MessageView view) {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<MessageView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes final int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(final MessageView view) {
            view.showToastFromResource(messageRes);
        }
    }
}
