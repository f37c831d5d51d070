package com.bravebex.evry.presentation.signin.embedded;

import android.content.Intent;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Forwards view calls to the attached views and records them as commands for views that attach later.
public class EmbeddedSigninViewState
        extends Y.a_2<EmbeddedSigninView>
        implements EmbeddedSigninView {
    @Override
    public void hideSignInButton() {
        // The command goes to this.a.b before any view is touched. With no view attached, that
        // call is the only effect.
        HidePhoneSignInCommand command = new HidePhoneSignInCommand();
        this.a.b(command);
        // this.b is read once, so a null or empty set skips the loop and the this.a.a call below.
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.hideSignInButton();
            }
            // Runs only after every attached view has received the call, and only when at least
            // one is attached.
            this.a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageId);
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showToastFromResource(messageId);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showToast(message);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showProgress();
            }
            this.a.a(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.hideProgress();
            }
            this.a.a(command);
        }
    }

    @Override
    public void setSignInEnabled(boolean enabled) {
        // The flag is captured in the command, so later calls do not change the value an earlier
        // command applies.
        SetFacebookSignInEnabledCommand command = new SetFacebookSignInEnabledCommand(enabled);
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.setSignInEnabled(enabled);
            }
            this.a.a(command);
        }
    }

    @Override
    public void startSignIn(@NotNull Intent intent) {
        // Every other method here follows the same order: this.a.b, then the attached views, then
        // this.a.a only if a view was attached.
        ShowGoogleSignInCommand command = new ShowGoogleSignInCommand(intent);
        this.a.b(command);
        final Set<EmbeddedSigninView> currentViews = this.b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.startSignIn(intent);
            }
            this.a.a(command);
        }
    }

    /**
     * Applies startSignIn under the tag "showGoogleSignIn".
     */
    public class ShowGoogleSignInCommand extends Y.b_2<EmbeddedSigninView> {
        public final Intent intent;

        ShowGoogleSignInCommand(@NotNull Intent intent) {
            super("showGoogleSignIn", Z.a_2.class);
            // Stores the Intent reference itself, so a() passes that same object to each view.
            // Changes made to it after this call are visible there.
            this.intent = intent;
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.startSignIn(intent);
        }
    }

    /**
     * Applies hideSignInButton under the tag "hidePhoneSignIn", with Z.c_2 like both error
     * commands.
     */
    public class HidePhoneSignInCommand extends Y.b_2<EmbeddedSigninView> {
        HidePhoneSignInCommand() {
            super("hidePhoneSignIn", Z.c_2.class);
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.hideSignInButton();
        }
    }

    /**
     * Applies setSignInEnabled under the tag "setFacebookSignInEnabled".
     */
    public class SetFacebookSignInEnabledCommand extends Y.b_2<EmbeddedSigninView> {
        public final boolean enabled;

        SetFacebookSignInEnabledCommand(boolean enabled) {
            super("setFacebookSignInEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.setSignInEnabled(enabled);
        }
    }

    public class ShowProgressCommand extends Y.b_2<EmbeddedSigninView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.showProgress();
        }
    }

    public class HideProgressCommand extends Y.b_2<EmbeddedSigninView> {
        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.hideProgress();
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<EmbeddedSigninView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.showToast(message);
        }
    }

    /**
     * Shares the tag "showError" and Z.c_2 with ShowErrorMessageCommand. Keep the two in step when
     * changing either.
     */
    public class ShowErrorResourceCommand extends Y.b_2<EmbeddedSigninView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(EmbeddedSigninView v) {
            v.showToastFromResource(messageRes);
        }
    }

}
