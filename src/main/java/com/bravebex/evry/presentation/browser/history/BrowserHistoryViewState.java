package com.bravebex.evry.presentation.browser.history;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method wraps its arguments in a command, hands it to mViewCommands.beforeApply, then calls the same method
 * on each view in mViews.
 */
public class BrowserHistoryViewState extends MvpViewState<BrowserHistoryView> implements BrowserHistoryView {

    public class ShowErrorResCommand extends ViewCommand<BrowserHistoryView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final BrowserHistoryView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<BrowserHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final BrowserHistoryView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when mViews is null or empty.
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserHistoryView view : mViews) {
                view.showToastFromResource(resId);
            }
            // Reached only when mViews holds at least one view, after every view was called.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if ((mViews != null) && !mViews.isEmpty()) {
            for (BrowserHistoryView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }
}
