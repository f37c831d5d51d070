package com.bravebex.evry.ai.subscription.email;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the attached views.
public class EnterEmailViewState extends Y.a_2<EnterEmailView> implements EnterEmailView {

    @Override
    public void showError(@StringRes int messageRes) {
        EnterEmailViewState.ShowErrorResCommand command = new EnterEmailViewState.ShowErrorResCommand(messageRes);
        // a.b gets the command before the view check, so this runs even with no views attached.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showError(messageRes);
            }

            // a.a is reached only after each view in b has received the call, and never when b is
            // null or empty.
            a.a(command);
        }

    }

    @Override
    public void showError(@NotNull String message) {
        EnterEmailViewState.ShowErrorMessageCommand command = new EnterEmailViewState.ShowErrorMessageCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showError(message);
            }

            a.a(command);
        }

    }

    @Override
    public void showProgress() {
        EnterEmailViewState.ShowProgressCommand command = new EnterEmailViewState.ShowProgressCommand();
        // showProgress and hideProgress are separate commands with their own names. Only the order
        // of calls decides which one the views saw last.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showProgress();
            }

            a.a(command);
        }

    }

    @Override
    public void hideProgress() {
        EnterEmailViewState.HideProgressCommand command = new EnterEmailViewState.HideProgressCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.hideProgress();
            }

            a.a(command);
        }

    }

    @Override
    public void showUserEmail(@NotNull String email) {
        // The email string goes into the command unchanged, with no trimming or validation here.
        EnterEmailViewState.ShowUserEmailCommand command = new EnterEmailViewState.ShowUserEmailCommand(email);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showUserEmail(email);
            }

            a.a(command);
        }

    }

    @Override
    public void showEnterEmail() {
        EnterEmailViewState.ShowEnterEmailCommand command = new EnterEmailViewState.ShowEnterEmailCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showEnterEmail();
            }

            a.a(command);
        }

    }

    @Override
    public void emailIsValid(boolean valid) {
        // The boolean is captured in the command, so the views and a.a both see the same value
        // that was passed in.
        EnterEmailViewState.EmailIsValidCommand command = new EnterEmailViewState.EmailIsValidCommand(valid);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.emailIsValid(valid);
            }

            a.a(command);
        }

    }

    @Override
    public void updateButtonState(boolean enabled) {
        EnterEmailViewState.UpdateButtonStateCommand command = new EnterEmailViewState.UpdateButtonStateCommand(enabled);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<EnterEmailView> iterator = b.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.updateButtonState(enabled);
            }

            a.a(command);
        }

    }

    public class ShowUserEmailCommand extends Y.b_2<EnterEmailView> {

        public final String email;

        ShowUserEmailCommand(@NotNull String email) {
            // All commands in this class use Z.a_2 except the two showError ones, which use Z.c_2.
            super("showUserEmail", Z.a_2.class);
            this.email = email;
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.showUserEmail(this.email);
        }
    }

    public class ShowEnterEmailCommand extends Y.b_2<EnterEmailView> {

        ShowEnterEmailCommand() {
            super("showEnterEmail", Z.a_2.class);
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.showEnterEmail();
        }
    }

    public class ShowProgressCommand extends Y.b_2<EnterEmailView> {

        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends Y.b_2<EnterEmailView> {

        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class EmailIsValidCommand extends Y.b_2<EnterEmailView> {

        public final boolean valid;

        EmailIsValidCommand(boolean valid) {
            super("emailIsValid", Z.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.emailIsValid(this.valid);
        }
    }

    public class UpdateButtonStateCommand extends Y.b_2<EnterEmailView> {

        public final boolean enabled;

        UpdateButtonStateCommand(boolean enabled) {
            super("updateButtonState", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.updateButtonState(this.enabled);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<EnterEmailView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Both showError overloads share the "showError" name and the Z.c_2 class, so they
            // register alike whether given text or a resource id.
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<EnterEmailView> {

        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // messageRes is kept as the raw resource id. It is resolved to text only by the
            // receiving view.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(EnterEmailView mvpView) {
            mvpView.showError(this.messageRes);
        }
    }
}
