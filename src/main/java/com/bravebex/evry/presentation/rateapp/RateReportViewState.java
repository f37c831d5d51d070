/*
 * Turns the two RateReportView toast calls into commands that share the showError tag and use
 * OneExecutionStateStrategy. Each command goes to mViewCommands and then to every attached view. A
 * toast sent while no view is attached stays queued, because only afterApply would drop it, and it
 * is shown once when a view attaches.
 */
package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * mViewCommands.beforeApply gets each command before any view is called. mViewCommands.afterApply runs only when mViews holds at least one view.
 */
public class RateReportViewState extends MvpViewState<RateReportView> implements RateReportView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);

        // If mViews is null or empty, no view is called and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (RateReportView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Same path as showToastFromResource, with plain message text in place of a resource id.
        ShowErrorMessageCommand command =
                new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RateReportView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the resource id so a queued toast can be shown after the original call has returned.
     */
    public class ShowErrorResIdCommand extends ViewCommand<RateReportView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(RateReportView view) {
            view.showToastFromResource(messageResId);
        }
    }

    /**
     * Holds the message text for showToast, under the same showError tag.
     */
    public class ShowErrorMessageCommand extends ViewCommand<RateReportView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RateReportView view) {
            view.showToast(message);
        }
    }
}
