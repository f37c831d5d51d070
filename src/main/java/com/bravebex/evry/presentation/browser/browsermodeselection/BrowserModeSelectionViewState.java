package com.bravebex.evry.presentation.browser.browsermodeselection;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method wraps its arguments in a command, hands it to a.b, then calls the same method
 * on each view in b.
 */
public class BrowserModeSelectionViewState extends Y.a_2<BrowserModeView> implements BrowserModeView {

    public class ShowErrorResCommand extends Y.b_2<BrowserModeView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            // Both error commands share the "showError" tag and Z.c_2, while selectTab uses its
            // own tag with Z.a_2.
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final BrowserModeView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<BrowserModeView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final BrowserModeView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when b is null or empty.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserModeView view : b) {
                view.showToastFromResource(resId);
            }
            // Reached only when b holds at least one view, and only after all of them were called.
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserModeView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    public class SetSelectedBrowserModeCommand extends Y.b_2<BrowserModeView> {
        public final int mode;

        SetSelectedBrowserModeCommand(final int mode) {
            super("setSelectedBrowserMode", Z.a_2.class);
            this.mode = mode;
        }

        @Override
        public void a(final BrowserModeView view) {
            view.selectTab(mode);
        }
    }

    @Override
    public void selectTab(final int mode) {
        SetSelectedBrowserModeCommand command = new SetSelectedBrowserModeCommand(mode);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserModeView view : b) {
                view.selectTab(mode);
            }
            a.a(command);
        }
    }
}
