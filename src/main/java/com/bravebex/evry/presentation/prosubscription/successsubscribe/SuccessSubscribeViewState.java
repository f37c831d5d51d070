/*
 * Implements SuccessSubscribeView as a view state that records each call before passing it on.
 * Each of showToastFromResource, showToast and onDismiss builds a command, registers it through
 * beforeApply, forwards the call to every attached view, and calls afterApply only when some view
 * received it. Every command uses OneExecutionStateStrategy, so a call made while no view is
 * attached is delivered once to the next view that attaches and is then dropped from the queue.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;


public class SuccessSubscribeViewState extends MvpViewState<SuccessSubscribeView> implements SuccessSubscribeView {
    /**
     * Keeps the resource id so that apply can replay the toast on a view that attaches after the
     * call.
     */
    public class ShowErrorResCommand extends ViewCommand<SuccessSubscribeView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // The tag "showError" is shared with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SuccessSubscribeView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    /**
     * The same one-shot replay as ShowErrorResCommand, but for a plain message string.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SuccessSubscribeView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SuccessSubscribeView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Carries no data; its apply only repeats onDismiss on the given view.
     */
    public class DismissCommand extends ViewCommand<SuccessSubscribeView> {
        DismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SuccessSubscribeView mvpView) {
            mvpView.onDismiss();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        SuccessSubscribeViewState.ShowErrorResCommand command = new SuccessSubscribeViewState.ShowErrorResCommand(messageRes);
        // beforeApply always runs, but afterApply runs only after at least one view got the call.
        // With no mViews attached, the one-shot command stays queued for the next view.
        this.mViewCommands.beforeApply(command);
        Set<SuccessSubscribeView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (SuccessSubscribeView v : this.mViews) {
                v.showToastFromResource(messageRes);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        SuccessSubscribeViewState.ShowErrorMessageCommand command = new SuccessSubscribeViewState.ShowErrorMessageCommand(message);
        // This is the same flow as showToastFromResource: a message sent while no view is attached
        // waits for the next view.
        this.mViewCommands.beforeApply(command);
        Set<SuccessSubscribeView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (SuccessSubscribeView v : this.mViews) {
                v.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onDismiss() {
        SuccessSubscribeViewState.DismissCommand command = new SuccessSubscribeViewState.DismissCommand();
        // A dismiss that arrives while no view is attached stays queued, so the next view to
        // attach is dismissed as soon as it attaches.
        this.mViewCommands.beforeApply(command);
        Set<SuccessSubscribeView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (SuccessSubscribeView v : this.mViews) {
                v.onDismiss();
            }

            // Removes the dismiss command from the queue, so a view that attaches afterwards is
            // not dismissed again.
            this.mViewCommands.afterApply(command);
        }
    }
}
