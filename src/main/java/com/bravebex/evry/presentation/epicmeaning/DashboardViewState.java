package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;



import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class DashboardViewState extends MvpViewState<DashboardView> implements DashboardView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        DashboardViewState.ShowErrorResourceCommand command = new DashboardViewState.ShowErrorResourceCommand(stringResId);
        // The command is handed to mViewCommands.beforeApply before any view is called, even when none is attached.
        mViewCommands.beforeApply(command);
        // With a null or empty view set, no view is called and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {

            for (DashboardView view : mViews) {
                view.showToastFromResource(stringResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String stringResId) {
        DashboardViewState.ShowErrorMessageCommand command = new DashboardViewState.ShowErrorMessageCommand(stringResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (DashboardView view : mViews) {
                view.showToast(stringResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * This class shares the "showError" tag and OneExecutionStateStrategy class with ShowErrorMessageCommand, so both
     * error paths register the same way.
     */
    public class ShowErrorResourceCommand extends ViewCommand<DashboardView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<DashboardView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DashboardView mvpView) {
            mvpView.showToast(message);
        }
    }
}
