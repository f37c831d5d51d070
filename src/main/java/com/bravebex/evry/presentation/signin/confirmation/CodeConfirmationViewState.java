package com.bravebex.evry.presentation.signin.confirmation;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Forwards view calls to the attached views and records them as commands for views that attach later.
public class CodeConfirmationViewState
        extends Y.a_2<CodeConfirmationView>
        implements CodeConfirmationView {
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        // The command goes to this.a.b before any view is touched. With no view attached, that
        // call is the only effect of this method.
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageId);
        this.a.b(command);
        // this.b is read once, so views attaching during the loop are not called here. A null or
        // empty set skips the loop.
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showToastFromResource(messageId);
            }
            // Reached only when at least one view is attached, and only after every one of them
            // has received the call.
            this.a.a(command);
        }
    }

    @Override
    public void showResendCountdown() {

        // Follows the same order as showToastFromResource: this.a.b first, then the views, then
        // this.a.a only if a view was attached.
        ShowCodeSentCommand command = new ShowCodeSentCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showResendCountdown();
            }
            this.a.a(command);
        }
    }

    @Override
    public void fillCode(@NotNull String code) {
        // The same command object is passed to this.a.b and this.a.a, so both calls see one string
        // reference.
        SetCodeCommand command = new SetCodeCommand(code);
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.fillCode(code);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showWrongCodeError() {
        ShowFailedCommand command = new ShowFailedCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showWrongCodeError();
            }
            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showToast(message);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showLoading();
            }
            this.a.a(command);
        }
    }

    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.hideLoading();
            }
            this.a.a(command);
        }
    }

    @Override
    public void clearCode() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.clearCode();
            }
            this.a.a(command);
        }
    }

    @Override
    public void showRetryPrompt() {
        HideProgressForErrorCommand command = new HideProgressForErrorCommand();
        this.a.b(command);
        final Set<CodeConfirmationView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showRetryPrompt();
            }
            this.a.a(command);
        }
    }

    /**
     * Applies showWrongCodeError to a view under the tag "showFailed".
     */
    public class ShowFailedCommand extends Y.b_2<CodeConfirmationView> {
        ShowFailedCommand() {
            super("showFailed", Z.a_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showWrongCodeError();
        }
    }

    public class ShowProgressCommand extends Y.b_2<CodeConfirmationView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showLoading();
        }
    }

    public class HideProgressCommand extends Y.b_2<CodeConfirmationView> {
        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.hideLoading();
        }
    }

    public class SetCodeCommand extends Y.b_2<CodeConfirmationView> {
        public final String code;

        /**
         * The code string is kept as given, and a() hands that same reference to every view it
         * runs on.
         */
        SetCodeCommand(@NotNull String code) {
            super("setCode", Z.a_2.class);
            this.code = code;
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.fillCode(code);
        }
    }

    /**
     * Applies clearCode under the tag "hideKeyboard". This command, ShowCodeSentCommand and both
     * error commands pass Z.c_2; the others pass Z.a_2.
     */
    public class HideKeyboardCommand extends Y.b_2<CodeConfirmationView> {
        HideKeyboardCommand() {
            super("hideKeyboard", Z.c_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.clearCode();
        }
    }

    /**
     * Applies showResendCountdown under the tag "showCodeSent".
     */
    public class ShowCodeSentCommand extends Y.b_2<CodeConfirmationView> {
        ShowCodeSentCommand() {
            super("showCodeSent", Z.c_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showResendCountdown();
        }
    }

    /**
     * Applies showRetryPrompt under the tag "hideProgressForError".
     */
    public class HideProgressForErrorCommand extends Y.b_2<CodeConfirmationView> {
        HideProgressForErrorCommand() {
            super("hideProgressForError", Z.a_2.class);
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showRetryPrompt();
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<CodeConfirmationView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showToast(message);
        }
    }

    /**
     * Uses the same tag "showError" and Z.c_2 as ShowErrorMessageCommand. Changing one without the
     * other makes the two toast commands differ.
     */
    public class ShowErrorResourceCommand extends Y.b_2<CodeConfirmationView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(CodeConfirmationView v) {
            v.showToastFromResource(messageRes);
        }
    }

}
