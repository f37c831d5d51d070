/*
 * Records each presenter call to SubscriptionGiftView as a Moxy ViewCommand and forwards it to the
 * attached views, so a view that attaches later still receives calls that are pending. Each of the
 * four view methods wraps its arguments in a matching inner command, and that command's apply
 * makes the same call when the queue replays it. All four commands use OneExecutionStateStrategy,
 * so each one runs once and is then dropped rather than kept for later attaches.
 */
package com.bravebex.evry.ai.subscription.gift;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to mViewCommands.beforeApply, forward the call to
 * each view in mViews, then pass the same command to mViewCommands.afterApply.
 */
public class GiftViewState extends MvpViewState<SubscriptionGiftView> implements SubscriptionGiftView {

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        // This runs before the empty check, so mViewCommands.beforeApply receives the command even when no view is
        // attached.
        mViewCommands.beforeApply(showErrorResCommand);

        // With mViews null or empty, no view gets the call now and mViewCommands.afterApply is never reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(showErrorResCommand);
    }

    public class ShowErrorResCommand extends ViewCommand<SubscriptionGiftView> {
        /**
         * Resource id held for replay. apply hands it back to showToastFromResource unchanged, so
         * a view that attaches later resolves the same string.
         */
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the key "showError" and tag OneExecutionStateStrategy with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SubscriptionGiftView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Each call builds its own command, so two toasts sent while no view is attached queue as
        // two commands and replay in call order.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SubscriptionGiftView> {
        /**
         * Message text saved for replay. apply passes this same String to showToast.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubscriptionGiftView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void expandSheet() {
        // Wrapped in ExpandPanelCommand, whose key is "expandPanel". The command has no fields
        // because expandSheet takes no arguments.
        ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        mViewCommands.beforeApply(expandPanelCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : mViews) {
            view.expandSheet();
        }

        mViewCommands.afterApply(expandPanelCommand);
    }

    @Override
    public void onDismiss() {
        OnDismissCommand onDismissCommand = new OnDismissCommand();
        // Queued first, so with no view attached the dismissal waits in the queue and reaches the
        // next view that attaches, which then runs onDismiss once.
        mViewCommands.beforeApply(onDismissCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : mViews) {
            view.onDismiss();
        }

        mViewCommands.afterApply(onDismissCommand);
    }

    public class OnDismissCommand extends ViewCommand<SubscriptionGiftView> {

        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionGiftView mvpView) {
            mvpView.onDismiss();
        }
    }

    public class ExpandPanelCommand extends ViewCommand<SubscriptionGiftView> {

        ExpandPanelCommand() {
            super("expandPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionGiftView mvpView) {
            // Replays through expandSheet, the method this view interface declares, even though
            // the command is named for a panel.
            mvpView.expandSheet();
        }
    }
}
