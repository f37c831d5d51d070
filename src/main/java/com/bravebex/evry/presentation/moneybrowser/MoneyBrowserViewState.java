package com.bravebex.evry.presentation.moneybrowser;

import Z.c_2;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Only the two error calls are wrapped: each goes to a.b, then to every view in b, then to a.a.
 */
public class MoneyBrowserViewState extends Y.a_2<MoneyBrowserView>
    implements MoneyBrowserView {
    //region Nested Classes
    public class ShowErrorResCommand extends Y.b_2<MoneyBrowserView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // Both error commands share the tag "showError" and class c_2, so they are keyed
            // alike.
            super("showError", c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(MoneyBrowserView v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<MoneyBrowserView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(MoneyBrowserView v) {
            v.showToast(message);
        }
    }

    //endregion

    //region MoneyBrowserView implementation

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // a.b runs before the empty check, so the command is handed over even with no view
        // attached.
        a.b(command);
        // No attached view: return early and skip a.a.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (MoneyBrowserView v : b) {
            v.showToastFromResource(messageResId);
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // Same order as showToastFromResource.
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (MoneyBrowserView v : b) {
            v.showToast(message);
        }

        a.a(command);
    }

    //endregion
}
