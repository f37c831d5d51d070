/*
 * Records each presenter call to AiProSuccessView as a Moxy ViewCommand and forwards it to the
 * attached views. Each of the four view methods wraps its arguments in a matching inner command,
 * whose apply repeats the call when the queue replays it. showPurchaseType keeps its latest value
 * for views that attach later. The toast and expand commands use OneExecutionStateStrategy, so
 * they run once and are then dropped.
 */
package com.bravebex.evry.ai.subscription.successsubscribe;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to mViewCommands.beforeApply, forward the call to
 * each view in mViews, then pass the same command to mViewCommands.afterApply.
 */
public class SuccessViewState extends MvpViewState<AiProSuccessView> implements AiProSuccessView {

    @Override
    public void showPurchaseType(@NotNull String purchase) {
        // Under AddToEndSingleStrategy, beforeApply removes any older ShowPurchaseTypeCommand from
        // the queue before adding this one, and afterApply keeps it there. As a result, each view
        // that attaches later receives only the latest purchase string.
        ShowPurchaseTypeCommand showPurchaseTypeCommand = new ShowPurchaseTypeCommand(purchase);
        // This runs before the empty check, so mViewCommands.beforeApply receives the command even when no view is
        // attached.
        mViewCommands.beforeApply(showPurchaseTypeCommand);

        // With mViews null or empty, no view gets the call now and mViewCommands.afterApply is never reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : mViews) {
            view.showPurchaseType(purchase);
        }

        mViewCommands.afterApply(showPurchaseTypeCommand);
    }

    public class ShowPurchaseTypeCommand extends ViewCommand<AiProSuccessView> {
        /**
         * The purchase string exactly as given. apply passes it back to showPurchaseType
         * unchanged.
         */
        public final String purchaseType;

        ShowPurchaseTypeCommand(@NotNull String purchaseType) {
            // Uses tag AddToEndSingleStrategy. Every other command in this class uses OneExecutionStateStrategy.
            super("showPurchaseType", AddToEndSingleStrategy.class);
            this.purchaseType = purchaseType;
        }

        @Override
        public void apply(AiProSuccessView mvpView) {
            mvpView.showPurchaseType(purchaseType);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // The string resource id is carried as-is. Turning it into text is left to the view's
        // showToastFromResource.
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        mViewCommands.beforeApply(showErrorResCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(showErrorResCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        // Each call creates a new command, so messages sent while no view is attached queue
        // separately and replay in call order.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<AiProSuccessView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Shares the key "showError" and tag OneExecutionStateStrategy with ShowErrorResCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AiProSuccessView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void expandBottomSheet() {
        // expandBottomSheet is carried by ExpandPanelCommand under the key "expandPanel". With no
        // view attached it waits in the queue and runs once on the next view that attaches.
        ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        mViewCommands.beforeApply(expandPanelCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : mViews) {
            view.expandBottomSheet();
        }

        mViewCommands.afterApply(expandPanelCommand);
    }

    public class ExpandPanelCommand extends ViewCommand<AiProSuccessView> {

        ExpandPanelCommand() {
            super("expandPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiProSuccessView mvpView) {
            mvpView.expandBottomSheet();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<AiProSuccessView> {
        /**
         * Resource id kept for replay. apply forwards it to showToastFromResource on the view.
         */
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AiProSuccessView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }
}
