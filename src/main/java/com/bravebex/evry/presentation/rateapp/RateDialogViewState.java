package com.bravebex.evry.presentation.rateapp;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Same order as the other view states: a.b gets the command, then every view in b is called, then
 * a.a runs only if b had views.
 */
public class RateDialogViewState extends Y.a_2<RateDialogView> implements RateDialogView {
    @Override
    public void showError(@StringRes int messageResId) {
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (RateDialogView view : b) {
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
            for (RateDialogView view : b) {
                view.showError(message);
            }

            a.a(command);
        }
    }

    @Override
    public void onDismiss() {
        // A new DismissCommand is built on every call, even though it carries no arguments.
        DismissCommand command = new DismissCommand();
        a.b(command);

        // If b is null or empty, onDismiss reaches no view and a.a is skipped.
        if (b != null && !b.isEmpty()) {
            for (RateDialogView view : b) {
                view.onDismiss();
            }

            a.a(command);
        }
    }

    public class DismissCommand extends Y.b_2<RateDialogView> {

        DismissCommand() {
            // Passes Z.c_2 like the error commands here.
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(RateDialogView view) {
            view.onDismiss();
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<RateDialogView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            // Both showError overloads share the tag "showError" and differ only in the argument
            // they carry.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(RateDialogView view) {
            view.showError(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<RateDialogView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RateDialogView view) {
            view.showError(message);
        }
    }
}
