package com.bravebex.evry.presentation.profile.usermenu;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to a.b first. Only when b is non-null and non-empty does it call
 * each view in b and then pass the same command to a.a. Otherwise a.b is the only place the
 * command goes.
 */
public class UserMenuViewState extends Y.a_2<UserMenuView> implements UserMenuView {
    @Override
    public void showErrorResId(@StringRes int res) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(res);
        // This runs before the null check, even when no view is in b.
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (UserMenuView view : b) {
            view.showErrorResId(res);
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showProfileCopiedToast() {
        ShowProfileCopiedToastCommand command = new ShowProfileCopiedToastCommand();
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (UserMenuView view : b) {
            view.showProfileCopiedToast();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (UserMenuView view : b) {
            view.showErrorMessage(message);
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showNativeSharePanel(@NotNull String url) {
        ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(url);
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (UserMenuView view : b) {
            view.showNativeSharePanel(url);
                }

                a.a(command);
            }
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<UserMenuView> {
        public final int res;

        ShowErrorResIdCommand(@StringRes int res) {
            // ShowErrorResIdCommand and ShowErrorMessageCommand share the tag "showError" and
            // Z.c_2.
            super("showError", Z.c_2.class);
            this.res = res;
        }

        @Override
        public void a(UserMenuView view) {
            view.showErrorResId(this.res);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<UserMenuView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(UserMenuView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowNativeSharePanelCommand extends Y.b_2<UserMenuView> {
        public final String url;

        ShowNativeSharePanelCommand(@NotNull String url) {
            // Tag matches the method name and uses Z.c_2, like the error commands.
            super("showNativeSharePanel", Z.c_2.class);
            this.url = url;
        }

        @Override
        public void a(UserMenuView view) {
            view.showNativeSharePanel(this.url);
        }
    }

    public class ShowProfileCopiedToastCommand extends Y.b_2<UserMenuView> {
        ShowProfileCopiedToastCommand() {
            // Takes no arguments, so every instance replays the same call.
            super("showProfileCopiedToast", Z.c_2.class);
        }

        @Override
        public void a(UserMenuView view) {
            view.showProfileCopiedToast();
        }
    }
}
