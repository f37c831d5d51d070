package com.bravebex.evry.presentation.extensions.subscription;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.AddToEndSingleStrategy;
import strategy.AddToEndSingleStrategy2;

/**
 * Each view call is recorded as a command so that views attached later can have it replayed. It is
 * also forwarded at once to the views already attached.
 */
public class ProSubscriptionViewState extends MvpViewState<ProSubscriptionView> implements ProSubscriptionView {
    @Override
    public void setProSubscriptionProducts(@NotNull List<ProSubscriptionProduct> products) {
        ProSubscriptionViewState.SetProSubscriptionProductsCommand command = new ProSubscriptionViewState.SetProSubscriptionProductsCommand(products);
        // The command is queued before the view check, so it is kept even when no view is
        // attached.
        this.viewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.views;
        // With a null or empty view set, no view is called and afterApply is skipped.
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.views) {
                item.setProSubscriptionProducts(products);
            }

            // Runs once after every view has the call, not once per view.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(@StringRes int messageRes) {
        // Follows the same queue-then-forward order as setProSubscriptionProducts.
        ProSubscriptionViewState.ShowErrorResCommand command = new ProSubscriptionViewState.ShowErrorResCommand(messageRes);
        this.viewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.views) {
                item.showError(messageRes);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        ProSubscriptionViewState.ShowErrorMessageCommand command = new ProSubscriptionViewState.ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.views) {
                item.showError(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        ProSubscriptionViewState.DismissCommand command = new ProSubscriptionViewState.DismissCommand();
        this.viewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.views) {
                item.dismiss();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPurchaseError() {
        ProSubscriptionViewState.ShowPurchaseErrorCommand command = new ProSubscriptionViewState.ShowPurchaseErrorCommand();
        this.viewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.views) {
                item.showPurchaseError();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Inner class, so each command holds a reference to this view state.
     */
    public class SetProSubscriptionProductsCommand extends ViewCommand<ProSubscriptionView> {
        /**
         * The list is stored by reference. Later changes to it also show on replay.
         */
        public final List<ProSubscriptionProduct> products;

        SetProSubscriptionProductsCommand(@NotNull List<ProSubscriptionProduct> products) {
            // AddToEndSingleStrategy keeps only the newest product list in the queue.
            super("setProSubscriptionProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.setProSubscriptionProducts(this.products);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ProSubscriptionView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Uses the same "showError" tag as ShowErrorResCommand.
            super("showError", AddToEndSingleStrategy2.class);
            this.message = message;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showError(this.message);
        }
    }

    public class ShowPurchaseErrorCommand extends ViewCommand<ProSubscriptionView> {
        ShowPurchaseErrorCommand() {
            super("showPurchaseError", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showPurchaseError();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<ProSubscriptionView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Uses the same "showError" tag as ShowErrorMessageCommand.
            super("showError", AddToEndSingleStrategy2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showError(this.messageRes);
        }
    }

    public class DismissCommand extends ViewCommand<ProSubscriptionView> {
        DismissCommand() {
            super("dismiss", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.dismiss();
        }
    }
}
