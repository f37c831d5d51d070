package com.bravebex.evry.presentation.promocode;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method keeps one order. It builds a command and passes it to a.b. Only if b is
 * non-null and non-empty does it call each view in b and then pass the same command to a.a. With b
 * null or empty, a.b is the only place the command goes. Commands hold exactly the arguments of
 * the call they replay.
 */
public class SendPromocodeViewState extends Y.a_2<SendPromocodeView> implements SendPromocodeView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, so it happens even when no view is in b.
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.showToastFromResource(res);
                }

                // Reached only after every view in b has been called.
                a.a(command);
            }
        }
    }

    @Override
    public void shareDeepLink(@NotNull String title, @NotNull String deeplink) {
        ShareDeepLinkCommand command = new ShareDeepLinkCommand(title, deeplink);
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.shareDeepLink(title, deeplink);
                }

                a.a(command);
            }
        }
    }

    @Override
    public void disableSendButton() {
        DisableSendButtonCommand command = new DisableSendButtonCommand();
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.disableSendButton();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showPromocode(@NotNull String promoCode, @NotNull String deeplink) {
        ShowPromocodeCommand command = new ShowPromocodeCommand(promoCode, deeplink);
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.showPromocode(promoCode, deeplink);
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.showToast(message);
            }

                a.a(command);
            }
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.showProgress();
            }

                a.a(command);
            }
        }
    }

    @Override
    public void enableSendButton() {
        EnableSendButtonCommand command = new EnableSendButtonCommand();
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.enableSendButton();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showReloadState() {
        ShowReloadStateCommand command = new ShowReloadStateCommand();
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (SendPromocodeView view : b) {
            view.showReloadState();
                }

                a.a(command);
            }
        }
    }

    public class DisableSendButtonCommand extends Y.b_2<SendPromocodeView> {
        DisableSendButtonCommand() {
            // Disable and enable have separate tags, "disableSendButton" and "enableSendButton",
            // both with Z.a_2.
            super("disableSendButton", Z.a_2.class);
        }

        @Override
        public void a(SendPromocodeView view) {
            view.disableSendButton();
        }
    }

    public class EnableSendButtonCommand extends Y.b_2<SendPromocodeView> {
        EnableSendButtonCommand() {
            super("enableSendButton", Z.a_2.class);
        }

        @Override
        public void a(SendPromocodeView view) {
            view.enableSendButton();
        }
    }

    public class ShareDeepLinkCommand extends Y.b_2<SendPromocodeView> {
        public final String deeplink;
        public final String title;

        ShareDeepLinkCommand(@NotNull String title, @NotNull String deeplink) {
            // Uses Z.d_2, the only command in these files built with it.
            super("shareDeepLink", Z.d_2.class);
            this.title = title;
            this.deeplink = deeplink;
        }

        @Override
        public void a(SendPromocodeView view) {
            view.shareDeepLink(this.title, this.deeplink);
        }
    }

    public class ShowToastFromResourceCommand extends Y.b_2<SendPromocodeView> {
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            // ShowToastFromResourceCommand and ShowToastCommand share the tag "showError" and
            // Z.c_2.
            super("showError", Z.c_2.class);
            this.res = res;
        }

        @Override
        public void a(SendPromocodeView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowToastCommand extends Y.b_2<SendPromocodeView> {
        public final String message;

        ShowToastCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SendPromocodeView view) {
            view.showToast(this.message);
        }
    }

    public class ShowProgressCommand extends Y.b_2<SendPromocodeView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(SendPromocodeView view) {
            view.showProgress();
        }
    }

    public class ShowPromocodeCommand extends Y.b_2<SendPromocodeView> {
        public final String deeplink;
        public final String promoCode;

        ShowPromocodeCommand(@NotNull String promoCode, @NotNull String deeplink) {
            // Stores both strings under one tag. The view receives them in the order promoCode,
            // then deeplink.
            super("showPromocode", Z.a_2.class);
            this.promoCode = promoCode;
            this.deeplink = deeplink;
        }

        @Override
        public void a(SendPromocodeView view) {
            view.showPromocode(this.promoCode, this.deeplink);
        }
    }

    public class ShowReloadStateCommand extends Y.b_2<SendPromocodeView> {
        ShowReloadStateCommand() {
            // Takes no arguments, so every instance replays the same call.
            super("showReloadState", Z.a_2.class);
        }

        @Override
        public void a(SendPromocodeView view) {
            view.showReloadState();
        }
    }
}
