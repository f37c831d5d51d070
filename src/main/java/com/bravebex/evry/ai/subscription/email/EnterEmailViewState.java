/*
 * Stands between a presenter and its EnterEmailView views. Each view method wraps its arguments in
 * a ViewCommand and records it with mViewCommands.beforeApply. It then calls the same method on
 * every view in mViews and reports the command through afterApply. mViews and mViewCommands are
 * inherited from MvpViewState and shared by all methods. Each command class stores the call's
 * arguments together with a name and a strategy class. Its apply repeats the original call on a
 * given view, which lets the library re-run recorded commands.
 */
package com.bravebex.evry.ai.subscription.email;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the attached mViews.
public class EnterEmailViewState extends MvpViewState<EnterEmailView> implements EnterEmailView {

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // messageRes is copied into the command so that its apply can repeat showToastFromResource
        // with the same resource id.
        EnterEmailViewState.ShowErrorResCommand command = new EnterEmailViewState.ShowErrorResCommand(messageRes);
        // mViewCommands.beforeApply gets the command before the view check, so this runs even with no mViews attached.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            // The attached views receive the call one after another in iteration order; afterApply
            // runs once for the whole set.
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showToastFromResource(messageRes);
            }

            // mViewCommands.afterApply is reached only after each view in mViews has received the call, and never when mViews is
            // null or empty.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        // Follows the same order as the resource overload: record the command, deliver it to each
        // view, then call afterApply only when views exist.
        EnterEmailViewState.ShowErrorMessageCommand command = new EnterEmailViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showToast(message);
            }

            // Reached once per call, not once per view.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        EnterEmailViewState.ShowProgressCommand command = new EnterEmailViewState.ShowProgressCommand();
        // showProgress and hideProgress are separate commands with their own names. Only the order
        // of calls decides which one the mViews saw last.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showProgress();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        // Under AddToEndSingleStrategy, a new command drops any earlier one with the same name and
        // goes to the end. So showProgress, hideProgress, showProgress leaves hideProgress then
        // showProgress queued, and a view replayed from that queue ends with progress shown.
        EnterEmailViewState.HideProgressCommand command = new EnterEmailViewState.HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.hideProgress();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showUserEmail(@NotNull String email) {
        // The command holds the email string, so a later replay passes this same address to
        // showUserEmail.
        EnterEmailViewState.ShowUserEmailCommand command = new EnterEmailViewState.ShowUserEmailCommand(email);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showUserEmail(email);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEmailInput() {
        // The command is named showEnterEmail rather than after this method; that name string is
        // what AddToEndSingleStrategy matches on.
        EnterEmailViewState.ShowEnterEmailCommand command = new EnterEmailViewState.ShowEnterEmailCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showEmailInput();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEmailValidity(boolean valid) {
        // The boolean is captured in the command, so the mViews and mViewCommands.afterApply both see the same value
        // that was passed in.
        EnterEmailViewState.EmailIsValidCommand command = new EnterEmailViewState.EmailIsValidCommand(valid);
        // Recorded before delivery like every other command here, so the flag is queued even when
        // no view is attached.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.showEmailValidity(valid);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void updateButtonState(boolean enabled) {
        // Only the latest button state stays queued: calling with false and then true leaves a
        // single UpdateButtonStateCommand holding true.
        EnterEmailViewState.UpdateButtonStateCommand command = new EnterEmailViewState.UpdateButtonStateCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<EnterEmailView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                EnterEmailView v = iterator.next();
                v.updateButtonState(enabled);
            }

            mViewCommands.afterApply(command);
        }

    }

    public class ShowUserEmailCommand extends ViewCommand<EnterEmailView> {

        /**
         * final, so the address recorded at construction is exactly what apply passes on.
         */
        public final String email;

        ShowUserEmailCommand(@NotNull String email) {
            // All commands in this class use AddToEndSingleStrategy except the two showError ones, which use OneExecutionStateStrategy.
            super("showUserEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showUserEmail(this.email);
        }
    }

    /**
     * Takes no arguments, so every instance is interchangeable, and at most one stays queued under
     * its name.
     */
    public class ShowEnterEmailCommand extends ViewCommand<EnterEmailView> {

        ShowEnterEmailCommand() {
            super("showEnterEmail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showEmailInput();
        }
    }

    /**
     * Named differently from HideProgressCommand, so neither replaces the other in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<EnterEmailView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<EnterEmailView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Registered as emailIsValid while the view method is showEmailValidity; apply passes the
     * stored flag back to that method.
     */
    public class EmailIsValidCommand extends ViewCommand<EnterEmailView> {

        public final boolean valid;

        EmailIsValidCommand(boolean valid) {
            super("emailIsValid", AddToEndSingleStrategy.class);
            this.valid = valid;
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showEmailValidity(this.valid);
        }
    }

    public class UpdateButtonStateCommand extends ViewCommand<EnterEmailView> {

        public final boolean enabled;

        UpdateButtonStateCommand(boolean enabled) {
            super("updateButtonState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.updateButtonState(this.enabled);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EnterEmailView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Both showError overloads share the "showError" name and the OneExecutionStateStrategy class, so they
            // register alike whether given text or a resource id.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Text errors are replayed through showToast, the plain-string view method.
         */
        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Resource-id counterpart of ShowErrorMessageCommand; as the StringRes annotation marks,
     * messageRes holds an Android string resource id.
     */
    public class ShowErrorResCommand extends ViewCommand<EnterEmailView> {

        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(EnterEmailView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
