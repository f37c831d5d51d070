package com.bravebex.evry.ai.subscription.successsubscribe;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here follows one order: build a command, pass it to a.b, forward the call to
 * each view in b, then pass the same command to a.a.
 */
public class SuccessViewState extends Y.a_2<AiProSuccessView> implements AiProSuccessView {

    @Override
    public void showPurchaseType(@NotNull String purchase) {
        ShowPurchaseTypeCommand showPurchaseTypeCommand = new ShowPurchaseTypeCommand(purchase);
        // This runs before the empty check, so a.b receives the command even when no view is
        // attached.
        a.b(showPurchaseTypeCommand);

        // With b null or empty, no view gets the call now and a.a is never reached.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : b) {
            view.showPurchaseType(purchase);
        }

        a.a(showPurchaseTypeCommand);
    }

    public class ShowPurchaseTypeCommand extends Y.b_2<AiProSuccessView> {
        public final String purchaseType;

        ShowPurchaseTypeCommand(@NotNull String purchaseType) {
            // Uses tag Z.a_2. Every other command in this class uses Z.c_2.
            super("showPurchaseType", Z.a_2.class);
            this.purchaseType = purchaseType;
        }

        @Override
        public void a(AiProSuccessView mvpView) {
            mvpView.showPurchaseType(purchaseType);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorResCommand = new ShowErrorResCommand(resId);
        a.b(showErrorResCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(showErrorResCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        a.b(showErrorMessageCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : b) {
            view.showToast(message);
        }

        a.a(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends Y.b_2<AiProSuccessView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Shares the key "showError" and tag Z.c_2 with ShowErrorResCommand.
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AiProSuccessView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void expandBottomSheet() {
        ExpandPanelCommand expandPanelCommand = new ExpandPanelCommand();
        a.b(expandPanelCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (AiProSuccessView view : b) {
            view.expandBottomSheet();
        }

        a.a(expandPanelCommand);
    }

    public class ExpandPanelCommand extends Y.b_2<AiProSuccessView> {

        ExpandPanelCommand() {
            super("expandPanel", Z.c_2.class);
        }

        @Override
        public void a(AiProSuccessView mvpView) {
            mvpView.expandBottomSheet();
        }
    }

    public class ShowErrorResCommand extends Y.b_2<AiProSuccessView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(AiProSuccessView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }
}
