/*
 * Turns each RateDialogView call (two toasts and a dismiss) into a command with
 * OneExecutionStateStrategy. The command goes to mViewCommands and then to every attached view.
 * Since afterApply is what drops such a command and it is skipped when no view is attached, a
 * toast or dismiss sent while detached waits in the queue. It then runs once on the next view to
 * attach.
 */
package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Same order as the other view states: mViewCommands.beforeApply gets the command, then every view in mViews is called, then
 * mViewCommands.afterApply runs only if mViews had mViews.
 */
public class RateDialogViewState extends MvpViewState<RateDialogView> implements RateDialogView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // The command shares the showError tag with ShowErrorMessageCommand and carries a string
        // resource id.
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RateDialogView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command =
                new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RateDialogView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onDismiss() {
        // Example: onDismiss while the dialog view is detached leaves the DismissCommand queued,
        // so the next view to attach receives onDismiss once.
        DismissCommand command = new DismissCommand();
        mViewCommands.beforeApply(command);

        // If mViews is null or empty, onDismiss reaches no view and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (RateDialogView view : mViews) {
                view.onDismiss();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries no data, because onDismiss takes no arguments.
     */
    public class DismissCommand extends ViewCommand<RateDialogView> {

        DismissCommand() {
            // Passes OneExecutionStateStrategy like the error commands here.
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RateDialogView view) {
            view.onDismiss();
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<RateDialogView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(RateDialogView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<RateDialogView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RateDialogView view) {
            view.showToast(message);
        }
    }
}
