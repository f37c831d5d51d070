/*
 * Backs the embedded sign-in screen's view calls with Moxy's view state. Each EmbeddedSigninView
 * method wraps its arguments in a nested command, records it in mViewCommands, runs it on every
 * attached view, and then reports it applied. Progress commands and the sign-in-enabled command
 * use AddToEndSingleStrategy and stay queued. The error, hide-button and sign-in intent commands
 * use OneExecutionStateStrategy and are dropped once applied.
 */
package com.bravebex.evry.presentation.signin.embedded;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Forwards view calls to the attached views and records them as commands for views that attach later.
public class EmbeddedSigninViewState
        extends MvpViewState<EmbeddedSigninView>
        implements EmbeddedSigninView {
    @Override
    public void hideSignInButton() {
        // The command goes to mViewCommands.beforeApply before any view is touched. With no view attached, that
        // call is the only effect.
        HidePhoneSignInCommand command = new HidePhoneSignInCommand();
        mViewCommands.beforeApply(command);
        // this.mViews is read once, so a null or empty set skips the loop and the mViewCommands.afterApply call below.
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.hideSignInButton();
            }
            // For this one-shot command, this call removes it from the queue, so a view attaching
            // afterwards never runs hideSignInButton.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageId) {
        // Follows the same order as hideSignInButton; messageId is a string resource id passed
        // unchanged to each view.
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageId);
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showToastFromResource(messageId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Both toast commands share the "showError" tag and are one-shot, so a message shown to an
        // attached view is not repeated for later views.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowProgressCommand and HideProgressCommand are separate types, so each replaces only an
     * earlier command of its own type. showProgress, hideProgress, showProgress with no view
     * attached leaves [HideProgress, ShowProgress], and a new view ends showing progress.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.showProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetFacebookSignInEnabledCommand uses AddToEndSingleStrategy. For example,
     * setSignInEnabled(false) then setSignInEnabled(true) before any view attaches leaves only the
     * true command, so a new view is set enabled.
     */
    @Override
    public void setSignInEnabled(boolean enabled) {
        SetFacebookSignInEnabledCommand command = new SetFacebookSignInEnabledCommand(enabled);
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.setSignInEnabled(enabled);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void startSignIn(@NotNull Intent intent) {
        // Every other method here follows the same order: mViewCommands.beforeApply, then the attached views, then
        // mViewCommands.afterApply only if a view was attached.
        ShowGoogleSignInCommand command = new ShowGoogleSignInCommand(intent);
        mViewCommands.beforeApply(command);
        final Set<EmbeddedSigninView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (EmbeddedSigninView view : currentViews) {
                view.startSignIn(intent);
            }
            // With OneExecutionStateStrategy this removes the command, so the intent is not
            // started again for views that attach later.
            mViewCommands.afterApply(command);
        }
    }

    public class ShowGoogleSignInCommand extends ViewCommand<EmbeddedSigninView> {
        /**
         * Handed to startSignIn on apply. If no view was attached, it is kept until the first view
         * attaches.
         */
        public final Intent intent;

        ShowGoogleSignInCommand(@NotNull Intent intent) {
            super("showGoogleSignIn", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.startSignIn(intent);
        }
    }

    /**
     * Applies hideSignInButton under the tag "hidePhoneSignIn", with OneExecutionStateStrategy like both error
     * commands.
     */
    public class HidePhoneSignInCommand extends ViewCommand<EmbeddedSigninView> {
        HidePhoneSignInCommand() {
            super("hidePhoneSignIn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.hideSignInButton();
        }
    }

    public class SetFacebookSignInEnabledCommand extends ViewCommand<EmbeddedSigninView> {
        /**
         * The flag passed to setSignInEnabled when the command is applied or replayed.
         */
        public final boolean enabled;

        SetFacebookSignInEnabledCommand(boolean enabled) {
            super("setFacebookSignInEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.setSignInEnabled(enabled);
        }
    }

    public class ShowProgressCommand extends ViewCommand<EmbeddedSigninView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<EmbeddedSigninView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.hideProgress();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EmbeddedSigninView> {
        /**
         * The text passed to showToast on apply.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.showToast(message);
        }
    }

    /**
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorMessageCommand. Keep the two in step when
     * changing either.
     */
    public class ShowErrorResourceCommand extends ViewCommand<EmbeddedSigninView> {
        /**
         * A string resource id, passed unchanged to showToastFromResource on apply.
         */
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(EmbeddedSigninView v) {
            v.showToastFromResource(messageRes);
        }
    }

}
