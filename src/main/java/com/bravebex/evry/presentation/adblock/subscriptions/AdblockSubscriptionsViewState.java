package com.bravebex.evry.presentation.adblock.subscriptions;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds a command and passes it to a.b. Only if b is non-null and non-empty does it
 * call every view in b and then pass the same command to a.a. Otherwise a.b is the only call.
 */
public class AdblockSubscriptionsViewState
    extends Y.a_2<AdblockSubscriptionsView>
    implements AdblockSubscriptionsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        SubscriptionsShowErrorResCommand command = new SubscriptionsShowErrorResCommand(messageRes);
        a.b(command);

        // Checking null before isEmpty() keeps a null b from throwing.
        if (b != null && !b.isEmpty()) {
            for (AdblockSubscriptionsView view : b) {
                view.showToastFromResource(messageRes);
            }

            a.a(command);
        }
    }

    /**
     * Shares the "showError" tag and Z.c_2 with SubscriptionsShowErrorTextCommand.
     */
    public class SubscriptionsShowErrorResCommand extends Y.b_2<AdblockSubscriptionsView> {
        public final int messageRes;

        SubscriptionsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(AdblockSubscriptionsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        SubscriptionsShowErrorTextCommand command = new SubscriptionsShowErrorTextCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockSubscriptionsView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    public class SubscriptionsShowErrorTextCommand extends Y.b_2<AdblockSubscriptionsView> {
        public final String message;

        SubscriptionsShowErrorTextCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AdblockSubscriptionsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showProgress() {
        SubscriptionsShowProgressCommand command = new SubscriptionsShowProgressCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockSubscriptionsView view : b) {
                view.showProgress();
            }

            a.a(command);
        }
    }

    /**
     * Progress uses two separate tags, "showProgress" and "hideProgress", both with Z.c_2.
     */
    public class SubscriptionsShowProgressCommand extends Y.b_2<AdblockSubscriptionsView> {
        SubscriptionsShowProgressCommand() {
            super("showProgress", Z.c_2.class);
        }

        @Override
        public void a(AdblockSubscriptionsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        SubscriptionsHideProgressCommand command = new SubscriptionsHideProgressCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockSubscriptionsView view : b) {
                view.hideProgress();
            }

            a.a(command);
        }
    }

    public class SubscriptionsHideProgressCommand extends Y.b_2<AdblockSubscriptionsView> {
        SubscriptionsHideProgressCommand() {
            super("hideProgress", Z.c_2.class);
        }

        @Override
        public void a(AdblockSubscriptionsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showSubscriptions(@NotNull final List<SubscriptionItem> subscriptions) {
        SetSubscriptionsCommand command = new SetSubscriptionsCommand(subscriptions);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockSubscriptionsView view : b) {
                view.showSubscriptions(subscriptions);
            }

            a.a(command);
        }
    }

    /**
     * The tag "setSubscriptions" differs from the method name showSubscriptions, and it pairs with
     * Z.a_2 rather than Z.c_2.
     */
    public class SetSubscriptionsCommand extends Y.b_2<AdblockSubscriptionsView> {
        /**
         * Holds the caller's list object, not a copy. Later changes to that list are seen whenever
         * a() runs.
         */
        public final List<SubscriptionItem> subscriptions;

        SetSubscriptionsCommand(@NotNull List<SubscriptionItem> subscriptions) {
            super("setSubscriptions", Z.a_2.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void a(AdblockSubscriptionsView mvpView) {
            mvpView.showSubscriptions(subscriptions);
        }
    }
}
