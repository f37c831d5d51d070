package com.bravebex.evry.ai.subscription.tutorial;

import androidx.annotation.StringRes;

import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails;

import subscription.ProSubscriptionProduct;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to a.b, forward the call to
 * each view in b, then pass the same command to a.a.
 */
public class TutorialViewState extends Y.a_2<SubscriptionView> implements SubscriptionView {
    @Override
    public void showProducts(@NotNull List<ProSubscriptionProduct> productList) {
        ShowProductsCommand showProductsCommand = new ShowProductsCommand(productList);
        // This runs before the empty check, so a.b receives the command even when no view is
        // attached.
        a.b(showProductsCommand);

        // With b null or empty, no view gets the call now and a.a is never reached.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showProducts(productList);
        }

        a.a(showProductsCommand);
    }

    public class ShowProductsCommand extends Y.b_2<SubscriptionView> {
        public final List<ProSubscriptionProduct> products;

        ShowProductsCommand(@NotNull List<ProSubscriptionProduct> products) {
            // Uses tag Z.a_2, as ShowBillingUnavailableErrorCommand does. The other commands here
            // use Z.c_2.
            super("showProducts", Z.a_2.class);
            // Keeps the caller's list without copying it, so later changes to that list show
            // through this field.
            this.products = products;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showProducts(products);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        a.b(showErrorResCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(showErrorResCommand);
    }

    public class ShowErrorResCommand extends Y.b_2<SubscriptionView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the key "showError" and tag Z.c_2 with ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showGiftOffer(@NotNull String count, @NotNull SubscriptionOfferDetails giftOfferDetails) {
        // The count argument is stored in the field code and passed back as the first argument of
        // showGiftOffer.
        ShowGiftCommand showGiftCommand = new ShowGiftCommand(count, giftOfferDetails);
        a.b(showGiftCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showGiftOffer(count, giftOfferDetails);
        }

        a.a(showGiftCommand);
    }

    public class ShowGiftCommand extends Y.b_2<SubscriptionView> {
        public final String code;
        public final SubscriptionOfferDetails gift;

        ShowGiftCommand(@NotNull String code, @NotNull SubscriptionOfferDetails gift) {
            super("showGift", Z.c_2.class);
            this.code = code;
            this.gift = gift;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showGiftOffer(code, gift);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        a.b(showErrorMessageCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showToast(message);
        }

        a.a(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends Y.b_2<SubscriptionView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showError(@NotNull String error) {
        // Its key "showBillingError" differs from "showError", which the two toast commands share.
        ShowBillingErrorCommand showBillingErrorCommand = new ShowBillingErrorCommand(error);
        a.b(showBillingErrorCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showError(error);
        }

        a.a(showBillingErrorCommand);
    }

    public class ShowBillingErrorCommand extends Y.b_2<SubscriptionView> {
        public final String message;

        ShowBillingErrorCommand(@NotNull String message) {
            super("showBillingError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void setYearSubscription(boolean isYearSubscription) {
        // Here selected being true means the year subscription is chosen.
        OnSelectSubscriptionCommand onSelectSubscriptionCommand = new OnSelectSubscriptionCommand(isYearSubscription);
        a.b(onSelectSubscriptionCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.setYearSubscription(isYearSubscription);
        }

        a.a(onSelectSubscriptionCommand);
    }

    public class OnSelectSubscriptionCommand extends Y.b_2<SubscriptionView> {
        public final boolean selected;

        OnSelectSubscriptionCommand(boolean selected) {
            super("onSelectSubscription", Z.c_2.class);
            this.selected = selected;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.setYearSubscription(selected);
        }
    }

    @Override
    public void showPurchaseComplete() {
        // showPurchaseComplete is carried by ShowBillingUnavailableErrorCommand, with key
        // "showBillingUnavailableError" and tag Z.a_2.
        ShowBillingUnavailableErrorCommand showBillingUnavailableErrorCommand = new ShowBillingUnavailableErrorCommand();
        a.b(showBillingUnavailableErrorCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.showPurchaseComplete();
        }

        a.a(showBillingUnavailableErrorCommand);
    }

    public class ShowBillingUnavailableErrorCommand extends Y.b_2<SubscriptionView> {

        ShowBillingUnavailableErrorCommand() {
            super("showBillingUnavailableError", Z.a_2.class);
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.showPurchaseComplete();
        }
    }

    @Override
    public void setSubscriptionState(boolean isProUser, boolean isSubscriptionInProcess) {
        // The argument isSubscriptionInProcess is stored in the field isSubscribed and passed back
        // in second position.
        ShowIsProUserCommand showIsProUserCommand = new ShowIsProUserCommand(isProUser, isSubscriptionInProcess);
        a.b(showIsProUserCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionView view : b) {
            view.setSubscriptionState(isProUser, isSubscriptionInProcess);
        }

        a.a(showIsProUserCommand);
    }

    public class ShowIsProUserCommand extends Y.b_2<SubscriptionView> {
        public final boolean isProUser;
        public final boolean isSubscribed;

        ShowIsProUserCommand(boolean isProUser, boolean isSubscribed) {
            super("showIsProUser", Z.c_2.class);
            this.isProUser = isProUser;
            this.isSubscribed = isSubscribed;
        }

        @Override
        public void a(SubscriptionView mvpView) {
            mvpView.setSubscriptionState(isProUser, isSubscribed);
        }
    }
}
