package com.bravebex.evry.presentation.home.defaultbrowser;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;
import Z.c_2;
import Z.d_2;

// Records each view command and replays it to every attached view.
public class EnableDefaultBrowserViewState extends a_2<DefaultBrowserPromptView> implements DefaultBrowserPromptView {

    @Override
    public void showError(@StringRes int resource) {
        EnableDefaultBrowserShowErrorResIdCommand showErrorResIdCommand = new EnableDefaultBrowserShowErrorResIdCommand(resource);
        // a.b runs even with no view attached. The loop and a.a run only when b holds at least one
        // view.
        a.b(showErrorResIdCommand);

        if (b != null && !b.isEmpty()) {
            for (DefaultBrowserPromptView view: b) {
                view.showError(resource);
            }

            // a.a is called only after all views have been called.
            a.a(showErrorResIdCommand);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        EnableDefaultBrowserShowErrorMessageCommand showErrorMessageCommand = new EnableDefaultBrowserShowErrorMessageCommand(message);
        a.b(showErrorMessageCommand);

        if (b != null && !b.isEmpty()) {
            for (DefaultBrowserPromptView view: b) {
                view.showError(message);
            }

            a.a(showErrorMessageCommand);
        }
    }

    @Override
    public void showCoinsCount(int count) {
        // count is passed on unchanged, so zero or negative values reach the views as they are.
        EnableDefaultBrowserShowCoinsCountCommand showCoinsCountCommand = new EnableDefaultBrowserShowCoinsCountCommand(count);
        a.b(showCoinsCountCommand);

        if (b != null && !b.isEmpty()) {
            for (DefaultBrowserPromptView view: b) {
                view.showCoinsCount(count);
            }

            a.a(showCoinsCountCommand);
        }
    }

    @Override
    public void onDismiss() {
        EnableDefaultBrowserDismissCommand dismissCommand = new EnableDefaultBrowserDismissCommand();
        a.b(dismissCommand);

        if (b != null && !b.isEmpty()) {
            for (DefaultBrowserPromptView view: b) {
                view.onDismiss();
            }

            a.a(dismissCommand);
        }
    }

    /**
     * This is the only command built with d_2.class. Every other command here uses c_2.class.
     */
    public class EnableDefaultBrowserShowCoinsCountCommand extends b_2<DefaultBrowserPromptView> {

        public final int coinsCount;

        EnableDefaultBrowserShowCoinsCountCommand(int coinsCount) {
            super("showCoinsCount", d_2.class);

            this.coinsCount = coinsCount;
        }

        @Override
        public void a(DefaultBrowserPromptView viewImpl) {
            viewImpl.showCoinsCount(coinsCount);
        }
    }

    public class EnableDefaultBrowserDismissCommand extends b_2<DefaultBrowserPromptView> {

        EnableDefaultBrowserDismissCommand() {
            // The name matches the view method onDismiss, not the class name.
            super("onDismiss", c_2.class);
        }

        @Override
        public void a(DefaultBrowserPromptView viewImpl) {
            viewImpl.onDismiss();
        }
    }

    public class EnableDefaultBrowserShowErrorMessageCommand extends b_2<DefaultBrowserPromptView> {

        public final String message;

        EnableDefaultBrowserShowErrorMessageCommand(@NotNull String message) {
            // Shares the name "showError" with the resId command below; only the command class
            // tells them apart.
            super("showError", c_2.class);

            this.message = message;
        }

        @Override
        public void a(DefaultBrowserPromptView viewImpl) {
            viewImpl.showError(message);
        }
    }

    public class EnableDefaultBrowserShowErrorResIdCommand extends b_2<DefaultBrowserPromptView> {

        public final @StringRes int resId;

        EnableDefaultBrowserShowErrorResIdCommand(@StringRes int resId) {
            super("showError", c_2.class);

            this.resId = resId;
        }

        @Override
        public void a(DefaultBrowserPromptView viewImpl) {
            viewImpl.showError(resId);
        }
    }
}
