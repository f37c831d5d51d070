/*
 * Gives the pro subscription presenter one object to call for products, toasts, errors and
 * dismissal, whatever views exist at that moment. The five view methods share one pattern over the
 * inherited mViews set and mViewCommands queue. The inner classes carry each call's arguments
 * until replay. Every command uses AddToEndSingleStrategy, so the queue holds at most one command
 * per command class, the newest.
 */
package com.bravebex.evry.presentation.extensions.subscription;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Each view call is recorded as a command so that mViews attached later can have it replayed. It is
 * also forwarded at once to the mViews already attached.
 */
public class ProSubscriptionViewState extends MvpViewState<ProSubscriptionView> implements ProSubscriptionView {
    @Override
    public void showProducts(@NotNull List<ProSubscriptionProduct> products) {
        // Example: showProducts(a) then showProducts(b) with no view attached leaves only the
        // command for b queued, so a view attaching afterwards sees b alone.
        ProSubscriptionViewState.SetProSubscriptionProductsCommand command = new ProSubscriptionViewState.SetProSubscriptionProductsCommand(products);
        // The command is queued before the views are checked, so the call is kept even when the
        // set below is null or empty.
        this.mViewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.mViews;
        // With null or empty mViews nothing is shown now and afterApply is skipped; the queued
        // command waits for the next attach.
        if(viewSet != null && !viewSet.isEmpty()) {
            // Each view is called directly here rather than through command.apply.
            for (ProSubscriptionView item : this.mViews) {
                item.showProducts(products);
            }

            // This runs only when at least one view was called, and once for the whole set.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ProSubscriptionViewState.ShowErrorResCommand command = new ProSubscriptionViewState.ShowErrorResCommand(messageRes);
        this.mViewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.mViews) {
                item.showToastFromResource(messageRes);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ProSubscriptionViewState.ShowErrorMessageCommand command = new ProSubscriptionViewState.ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.mViews) {
                item.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        // DismissCommand carries no data but stays queued, so a view attaching later is also
        // dismissed when the queue is replayed.
        ProSubscriptionViewState.DismissCommand command = new ProSubscriptionViewState.DismissCommand();
        this.mViewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.mViews) {
                item.dismiss();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError() {
        // showError is recorded as ShowPurchaseErrorCommand, a class separate from the toast
        // commands, so it does not replace them in the queue.
        ProSubscriptionViewState.ShowPurchaseErrorCommand command = new ProSubscriptionViewState.ShowPurchaseErrorCommand();
        this.mViewCommands.beforeApply(command);
        Set<ProSubscriptionView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (ProSubscriptionView item : this.mViews) {
                item.showError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public class SetProSubscriptionProductsCommand extends ViewCommand<ProSubscriptionView> {
        /**
         * The list is held as passed, not copied, so later changes to it show up when the command
         * is replayed.
         */
        public final List<ProSubscriptionProduct> products;

        SetProSubscriptionProductsCommand(@NotNull List<ProSubscriptionProduct> products) {
            // The string is the command's tag; the strategy class decides how the command enters
            // the queue.
            super("setProSubscriptionProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showProducts(this.products);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ProSubscriptionView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // This command shares the tag "showError" with ShowErrorResCommand, but this strategy
            // replaces by command class, so a string toast and a resource toast can both be
            // queued.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showToast(this.message);
        }
    }

    public class ShowPurchaseErrorCommand extends ViewCommand<ProSubscriptionView> {
        ShowPurchaseErrorCommand() {
            super("showPurchaseError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showError();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<ProSubscriptionView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.showToastFromResource(this.messageRes);
        }
    }

    public class DismissCommand extends ViewCommand<ProSubscriptionView> {
        DismissCommand() {
            super("dismiss", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProSubscriptionView viewImpl) {
            viewImpl.dismiss();
        }
    }
}
