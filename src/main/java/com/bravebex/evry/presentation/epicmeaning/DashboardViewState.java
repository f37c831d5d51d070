package com.bravebex.evry.presentation.epicmeaning;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import Z.c_2;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class DashboardViewState extends a_2<DashboardView> implements DashboardView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        DashboardViewState.ShowErrorResourceCommand command = new DashboardViewState.ShowErrorResourceCommand(stringResId);
        // The command is handed to a.b before any view is called, even when none is attached.
        a.b(command);
        // With a null or empty view set, no view is called and a.a is skipped.
        if (b != null && !b.isEmpty()) {

            for (DashboardView view : b) {
                view.showToastFromResource(stringResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String stringResId) {
        DashboardViewState.ShowErrorMessageCommand command = new DashboardViewState.ShowErrorMessageCommand(stringResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (DashboardView view : b) {
                view.showToast(stringResId);
            }

            a.a(command);
        }
    }

    /**
     * This class shares the "showError" tag and c_2 class with ShowErrorMessageCommand, so both
     * error paths register the same way.
     */
    public class ShowErrorResourceCommand extends b_2<DashboardView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(DashboardView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends b_2<DashboardView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(DashboardView mvpView) {
            mvpView.showToast(message);
        }
    }
}
