package com.bravebex.evry.presentation.browser.browsermodeselection;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import app.settings.ModeCardData;

/**
 * Every view method wraps its arguments in a command, hands it to a.b, then calls the same method
 * on each view in b.
 */
public class BrowserModeTutorialViewState extends Y.a_2<BrowserModeTutorialView> implements BrowserModeTutorialView {

    public class ShowErrorResCommand extends Y.b_2<BrowserModeTutorialView> {
        public final int resId;

        ShowErrorResCommand(@StringRes final int resId) {
            // Both error commands share the "showError" tag and Z.c_2, while showTutorial uses its
            // own tag with Z.a_2.
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final BrowserModeTutorialView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<BrowserModeTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final BrowserModeTutorialView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        ShowErrorResCommand command = new ShowErrorResCommand(resId);
        // Called before any view is touched, and even when b is null or empty.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserModeTutorialView view : b) {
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
            for (BrowserModeTutorialView view : b) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    public class SetupBrowserModeTutorialCommand extends Y.b_2<BrowserModeTutorialView> {
        public final ModeCardData state;

        /**
         * state is declared non-null, and the same instance is passed unchanged to each view.
         */
        SetupBrowserModeTutorialCommand(@NotNull final ModeCardData state) {
            super("setupBrowserModeTutorial", Z.a_2.class);
            this.state = state;
        }

        @Override
        public void a(final BrowserModeTutorialView view) {
            view.showTutorial(state);
        }
    }

    @Override
    public void showTutorial(@NotNull final ModeCardData state) {
        SetupBrowserModeTutorialCommand command = new SetupBrowserModeTutorialCommand(state);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (BrowserModeTutorialView view : b) {
                view.showTutorial(state);
            }
            a.a(command);
        }
    }
}
