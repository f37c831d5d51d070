package com.bravebex.evry.presentation.rateapp;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * a.b gets each command before any view is called. a.a runs only when b holds at least one view.
 */
public class RateReportViewState extends Y.a_2<RateReportView> implements RateReportView {
    @Override
    public void showError(@StringRes int messageResId) {
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        a.b(command);

        // If b is null or empty, no view is called and a.a is skipped.
        if (b != null && !b.isEmpty()) {
            for (RateReportView view : b) {
                view.showError(messageResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        ShowErrorMessageCommand command =
                new ShowErrorMessageCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (RateReportView view : b) {
                view.showError(message);
            }

            a.a(command);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<RateReportView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            // Both showError overloads share the tag "showError" and differ only in the argument
            // they carry.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(RateReportView view) {
            view.showError(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<RateReportView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RateReportView view) {
            view.showError(message);
        }
    }
}
