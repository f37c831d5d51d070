package com.bravebex.evry.presentation.home.defaultbrowser;

import android.content.Intent;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;
import Z.c_2;

// Records each view command and replays it to every attached view.
public class DefaultBrowserViewState extends a_2<EnableDefaultBrowserView> implements EnableDefaultBrowserView {

    @Override
    public void showDefaultBrowserPopup(@NotNull Intent intent) {
        ShowDefaultBrowserPopupCommand showDefaultBrowserPopupCommand = new ShowDefaultBrowserPopupCommand(intent);
        // a.b runs first and on every call, so the command is handed over even when no view is
        // attached.
        a.b(showDefaultBrowserPopupCommand);

        // When b is null or empty, no view is called and a.a is skipped for this command.
        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.showDefaultBrowserPopup(intent);
            }

            // a.a runs only after every attached view has been called.
            a.a(showDefaultBrowserPopupCommand);
        }
    }

    @Override
    public void showError(@StringRes int resource) {
        ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(resource);
        // The same order holds in each method below: a.b always runs, while the views and a.a run
        // only when b holds at least one view.
        a.b(showErrorResIdCommand);

        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.showError(resource);
            }

            a.a(showErrorResIdCommand);
        }
    }

    @Override
    public void makeDefaultBrowser() {
        MakeDefaultBrowserCommand makeDefaultBrowserCommand = new MakeDefaultBrowserCommand();
        a.b(makeDefaultBrowserCommand);

        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.makeDefaultBrowser();
            }

            a.a(makeDefaultBrowserCommand);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        a.b(showErrorMessageCommand);

        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.showError(message);
            }

            a.a(showErrorMessageCommand);
        }
    }

    @Override
    public void showDefaultBrowserTutorial() {
        ShowDefaultBrowserTutorialCommand showDefaultBrowserTutorialCommand = new ShowDefaultBrowserTutorialCommand();
        a.b(showDefaultBrowserTutorialCommand);

        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.showDefaultBrowserTutorial();
            }

            a.a(showDefaultBrowserTutorialCommand);
        }
    }

    @Override
    public void showDefaultBrowserSettings() {
        ShowDefaultBrowserSettingsCommand showDefaultBrowserSettingsCommand = new ShowDefaultBrowserSettingsCommand();
        a.b(showDefaultBrowserSettingsCommand);

        if (b != null && !b.isEmpty()) {
            for (EnableDefaultBrowserView view: b) {
                view.showDefaultBrowserSettings();
            }

            a.a(showDefaultBrowserSettingsCommand);
        }
    }

    /**
     * Keeps the Intent reference so a later a(...) call passes that same object to the view.
     */
    public class ShowDefaultBrowserPopupCommand extends b_2<EnableDefaultBrowserView> {

        public final Intent intent;

        ShowDefaultBrowserPopupCommand(@NotNull Intent intent) {
            // The name matches the view method that this command calls.
            super("showDefaultBrowserPopup", c_2.class);

            this.intent = intent;
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.showDefaultBrowserPopup(intent);
        }
    }

    public class ShowErrorMessageCommand extends b_2<EnableDefaultBrowserView> {

        /**
         * Held so the same text reaches a view when a(...) runs later.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Shares the name "showError" with the resId command below; only the command class
            // tells the two overloads apart.
            super("showError", c_2.class);

            this.message = message;
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.showError(message);
        }
    }

    public class ShowErrorResIdCommand extends b_2<EnableDefaultBrowserView> {

        public final @StringRes int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", c_2.class);

            this.resId = resId;
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.showError(resId);
        }
    }

    public class ShowDefaultBrowserTutorialCommand extends b_2<EnableDefaultBrowserView> {

        ShowDefaultBrowserTutorialCommand() {
            super("showDefaultBrowserTutorial", c_2.class);
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.showDefaultBrowserTutorial();
        }
    }

    public class ShowDefaultBrowserSettingsCommand extends b_2<EnableDefaultBrowserView> {

        ShowDefaultBrowserSettingsCommand() {
            super("showDefaultBrowserSettings", c_2.class);
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.showDefaultBrowserSettings();
        }
    }

    public class MakeDefaultBrowserCommand extends b_2<EnableDefaultBrowserView> {

        MakeDefaultBrowserCommand() {
            super("makeDefaultBrowser", c_2.class);
        }

        @Override
        public void a(EnableDefaultBrowserView viewImpl) {
            viewImpl.makeDefaultBrowser();
        }
    }
}
