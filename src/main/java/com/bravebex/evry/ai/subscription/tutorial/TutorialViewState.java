/*
 * Records every presenter call to SubscriptionView as a Moxy ViewCommand and forwards it to the
 * attached views. Each of the eight view methods wraps its arguments in its own inner command,
 * whose apply makes the same call when the queue replays it to a view. showProducts and
 * showBillingUnavailableError use AddToEndSingleStrategy and stay queued for views that attach
 * later. The other six commands use OneExecutionStateStrategy and are dropped after one run.
 */
package com.bravebex.evry.ai.subscription.tutorial;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails;

import subscription.ProSubscriptionProduct;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to mViewCommands.beforeApply, forward the call to
 * each view in mViews, then pass the same command to mViewCommands.afterApply.
 */
public class TutorialViewState extends MvpViewState<SubscriptionView> implements SubscriptionView {
    @Override
    public void showProducts(@NotNull List<ProSubscriptionProduct> productList) {
        // With AddToEndSingleStrategy, beforeApply removes any earlier ShowProductsCommand from
        // the queue and appends this one, and afterApply leaves it there. So each view that
        // attaches later receives only the most recent product list.
        ShowProductsCommand showProductsCommand = new ShowProductsCommand(productList);
        // This runs before the empty check, so mViewCommands.beforeApply receives the command even when no view is
        // attached.
        mViewCommands.beforeApply(showProductsCommand);

        // With mViews null or empty, no view gets the call now and mViewCommands.afterApply is never reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.showProducts(productList);
        }

        mViewCommands.afterApply(showProductsCommand);
    }

    public class ShowProductsCommand extends ViewCommand<SubscriptionView> {
        /**
         * Holds the caller's list object itself, not a copy, so a replay shows whatever that list
         * contains at replay time.
         */
        public final List<ProSubscriptionProduct> products;

        ShowProductsCommand(@NotNull List<ProSubscriptionProduct> products) {
            // Uses tag AddToEndSingleStrategy, as ShowBillingUnavailableErrorCommand does. The other commands here
            // use OneExecutionStateStrategy.
            super("showProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showProducts(products);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // The resource id travels unchanged, and each view resolves it in showToastFromResource.
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        mViewCommands.beforeApply(showErrorResCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(showErrorResCommand);
    }

    public class ShowErrorResCommand extends ViewCommand<SubscriptionView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the key "showError" and tag OneExecutionStateStrategy with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showGiftOffer(@NotNull String count, @NotNull SubscriptionOfferDetails giftOfferDetails) {
        // count and giftOfferDetails are stored in the command's code and gift fields, and apply
        // passes them back in that order. With no view attached, the offer waits in the queue and
        // is shown once to the next view that attaches.
        ShowGiftCommand showGiftCommand = new ShowGiftCommand(count, giftOfferDetails);
        mViewCommands.beforeApply(showGiftCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.showGiftOffer(count, giftOfferDetails);
        }

        mViewCommands.afterApply(showGiftCommand);
    }

    public class ShowGiftCommand extends ViewCommand<SubscriptionView> {
        /**
         * Holds the value passed as count, stored under the name code.
         */
        public final String code;
        public final SubscriptionOfferDetails gift;

        ShowGiftCommand(@NotNull String code, @NotNull SubscriptionOfferDetails gift) {
            super("showGift", OneExecutionStateStrategy.class);
            this.code = code;
            this.gift = gift;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showGiftOffer(code, gift);
        }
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

        for (SubscriptionView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SubscriptionView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showError(@NotNull String error) {
        // showError goes through ShowBillingErrorCommand under the key "showBillingError". That
        // key is separate from the "showError" key used by the two toast commands.
        ShowBillingErrorCommand showBillingErrorCommand = new ShowBillingErrorCommand(error);
        mViewCommands.beforeApply(showBillingErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(showBillingErrorCommand);
    }

    public class ShowBillingErrorCommand extends ViewCommand<SubscriptionView> {
        /**
         * Error text as given to showError. apply passes it back unchanged.
         */
        public final String message;

        ShowBillingErrorCommand(@NotNull String message) {
            super("showBillingError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void setYearSubscription(boolean isYearSubscription) {
        // setYearSubscription is carried by OnSelectSubscriptionCommand. The flag is stored as
        // selected and handed back to setYearSubscription on replay.
        OnSelectSubscriptionCommand onSelectSubscriptionCommand = new OnSelectSubscriptionCommand(isYearSubscription);
        mViewCommands.beforeApply(onSelectSubscriptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.setYearSubscription(isYearSubscription);
        }

        mViewCommands.afterApply(onSelectSubscriptionCommand);
    }

    public class OnSelectSubscriptionCommand extends ViewCommand<SubscriptionView> {
        public final boolean selected;

        OnSelectSubscriptionCommand(boolean selected) {
            super("onSelectSubscription", OneExecutionStateStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.setYearSubscription(selected);
        }
    }

    @Override
    public void showBillingUnavailableError() {
        // showBillingUnavailableError is carried by ShowBillingUnavailableErrorCommand, with key
        // "showBillingUnavailableError" and tag AddToEndSingleStrategy.
        ShowBillingUnavailableErrorCommand showBillingUnavailableErrorCommand = new ShowBillingUnavailableErrorCommand();
        mViewCommands.beforeApply(showBillingUnavailableErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.showBillingUnavailableError();
        }

        mViewCommands.afterApply(showBillingUnavailableErrorCommand);
    }

    public class ShowBillingUnavailableErrorCommand extends ViewCommand<SubscriptionView> {

        ShowBillingUnavailableErrorCommand() {
            // AddToEndSingleStrategy leaves the command queued after afterApply, so every view
            // that attaches later is told again that billing is unavailable. A second call
            // replaces the queued command rather than adding another one.
            super("showBillingUnavailableError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showBillingUnavailableError();
        }
    }

    @Override
    public void setSubscriptionState(boolean isProUser, boolean isSubscriptionInProcess) {
        // setSubscriptionState is carried by ShowIsProUserCommand. isProUser goes to the field of
        // the same name and isSubscriptionInProcess goes to isSubscribed, and apply passes both
        // back in the same positions.
        ShowIsProUserCommand showIsProUserCommand = new ShowIsProUserCommand(isProUser, isSubscriptionInProcess);
        mViewCommands.beforeApply(showIsProUserCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SubscriptionView view : mViews) {
            view.setSubscriptionState(isProUser, isSubscriptionInProcess);
        }

        mViewCommands.afterApply(showIsProUserCommand);
    }

    public class ShowIsProUserCommand extends ViewCommand<SubscriptionView> {
        public final boolean isProUser;
        /**
         * Holds the isSubscriptionInProcess argument, despite its name.
         */
        public final boolean isSubscribed;

        ShowIsProUserCommand(boolean isProUser, boolean isSubscribed) {
            // With OneExecutionStateStrategy, two calls made while no view is attached both stay
            // queued. The next view to attach receives them in call order and so ends with the
            // later state.
            super("showIsProUser", OneExecutionStateStrategy.class);
            this.isProUser = isProUser;
            this.isSubscribed = isSubscribed;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.setSubscriptionState(isProUser, isSubscribed);
        }
    }
}
