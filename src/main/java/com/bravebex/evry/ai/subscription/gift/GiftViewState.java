package com.bravebex.evry.ai.subscription.gift;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to a.b, forward the call to
 * each view in b, then pass the same command to a.a.
 */
public class GiftViewState extends Y.a_2<SubscriptionGiftView> implements SubscriptionGiftView {

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        // This runs before the empty check, so a.b receives the command even when no view is
        // attached.
        a.b(showErrorResCommand);

        // With b null or empty, no view gets the call now and a.a is never reached.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(showErrorResCommand);
    }

    public class ShowErrorResCommand extends Y.b_2<SubscriptionGiftView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the key "showError" and tag Z.c_2 with ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(SubscriptionGiftView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        a.b(showErrorMessageCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : b) {
            view.showToast(message);
        }

        a.a(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends Y.b_2<SubscriptionGiftView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SubscriptionGiftView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void expandSheet() {
        ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        a.b(expandPanelCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : b) {
            view.expandSheet();
        }

        a.a(expandPanelCommand);
    }

    @Override
    public void onDismiss() {
        OnDismissCommand onDismissCommand = new OnDismissCommand();
        a.b(onDismissCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SubscriptionGiftView view : b) {
            view.onDismiss();
        }

        a.a(onDismissCommand);
    }

    public class OnDismissCommand extends Y.b_2<SubscriptionGiftView> {

        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(SubscriptionGiftView mvpView) {
            mvpView.onDismiss();
        }
    }

    public class ExpandPanelCommand extends Y.b_2<SubscriptionGiftView> {

        ExpandPanelCommand() {
            super("expandPanel", Z.c_2.class);
        }

        @Override
        public void a(SubscriptionGiftView mvpView) {
            mvpView.expandSheet();
        }
    }
}
