package com.bravebex.evry.presentation.promocode;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to a.b first. Only when b is non-null and non-empty does it call
 * each view in b, then pass the same command to a.a. If b is null or empty, only a.b receives the
 * command.
 */
public class EnterPromocodeViewState extends Y.a_2<EnterPromocodeView> implements EnterPromocodeView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, even when no view is in b.
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (EnterPromocodeView view : b) {
            view.showToastFromResource(res);
                }

                // Reached only after the loop has called every view in b.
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
        for (EnterPromocodeView view : b) {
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
        for (EnterPromocodeView view : b) {
            view.showProgress();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.b(command);
        if (b != null) {
            if (!b.isEmpty()) {
        for (EnterPromocodeView view : b) {
            view.hideProgress();
                }

                a.a(command);
            }
        }
    }

    @Override
    public void showInvalidInput() {
        ShowInvalidInputCommand command = new ShowInvalidInputCommand();
        a.b(command);
        if (b != null) {
        if (!b.isEmpty()) {
        for (EnterPromocodeView view : b) {
            view.showInvalidInput();
                }

                a.a(command);
            }
        }
    }

    public class HideProgressCommand extends Y.b_2<EnterPromocodeView> {
        HideProgressCommand() {
            // Has a separate tag from ShowProgressCommand, although both use Z.a_2.
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(EnterPromocodeView view) {
            view.hideProgress();
        }
    }

    public class ShowToastFromResourceCommand extends Y.b_2<EnterPromocodeView> {
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            // The two toast commands share the tag "showError" and Z.c_2.
            super("showError", Z.c_2.class);
            this.res = res;
        }

        @Override
        public void a(EnterPromocodeView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowToastCommand extends Y.b_2<EnterPromocodeView> {
        public final String message;

        ShowToastCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EnterPromocodeView view) {
            view.showToast(this.message);
        }
    }

    public class ShowInvalidInputCommand extends Y.b_2<EnterPromocodeView> {
        ShowInvalidInputCommand() {
            // Takes no arguments and uses Z.a_2, like the progress commands.
            super("showInvalidInput", Z.a_2.class);
        }

        @Override
        public void a(EnterPromocodeView view) {
            view.showInvalidInput();
        }
    }

    public class ShowProgressCommand extends Y.b_2<EnterPromocodeView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(EnterPromocodeView view) {
            view.showProgress();
        }
    }
}
