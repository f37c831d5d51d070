package com.bravebex.evry.presentation.browser.history;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method wraps its arguments in a command, hands it to a.b, then calls the same method
 * on each view in b.
 */
public class BrowserHistoryViewState extends Y.a_2<BrowserHistoryView> implements BrowserHistoryView {

    public class ShowErrorResCommand extends Y.b_2<BrowserHistoryView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final BrowserHistoryView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<BrowserHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final BrowserHistoryView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when b is null or empty.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserHistoryView view : b) {
                view.showToastFromResource(resId);
            }
            // Reached only when b holds at least one view, after every view was called.
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserHistoryView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }
}
