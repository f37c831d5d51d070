package com.bravebex.evry.presentation.moneybrowser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Only the two error calls are wrapped: each goes to mViewCommands.beforeApply, then to every view in mViews, then to mViewCommands.afterApply.
 */
public class MoneyBrowserViewState extends MvpViewState<MoneyBrowserView>
    implements MoneyBrowserView {
    //region Nested Classes
    public class ShowErrorResCommand extends ViewCommand<MoneyBrowserView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // Both error commands share the tag "showError" and class OneExecutionStateStrategy, so they are keyed
            // alike.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MoneyBrowserView v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<MoneyBrowserView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MoneyBrowserView v) {
            v.showToast(message);
        }
    }

    //endregion

    //region MoneyBrowserView implementation

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // mViewCommands.beforeApply runs before the empty check, so the command is handed over even with no view
        // attached.
        mViewCommands.beforeApply(command);
        // No attached view: return early and skip mViewCommands.afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MoneyBrowserView v : mViews) {
            v.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // Same order as showToastFromResource.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MoneyBrowserView v : mViews) {
            v.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    //endregion
}
