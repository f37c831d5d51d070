/*
 * Backs the code confirmation screen's view calls with Moxy's view state. Each
 * CodeConfirmationView method wraps its arguments in a nested command and records it in
 * mViewCommands. It then runs the call on every attached view and reports the command as applied.
 * The strategy class passed by each command decides whether the command stays queued for views
 * that attach later or is dropped after one run.
 */
package com.bravebex.evry.presentation.signin.confirmation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Forwards view calls to the attached views and records them as commands for views that attach later.
public class CodeConfirmationViewState
        extends MvpViewState<CodeConfirmationView>
        implements CodeConfirmationView {
    /**
     * Wraps messageId, a string resource id, in a ShowErrorResourceCommand, which uses
     * OneExecutionStateStrategy and so is not kept for replay once applied.
     */
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        // The command goes to mViewCommands.beforeApply before any view is touched. With no view attached, that
        // call is the only effect of this method.
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageId);
        mViewCommands.beforeApply(command);
        // this.mViews is read once, so views attaching during the loop are not called here. A null or
        // empty set skips the loop.
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showToastFromResource(messageId);
            }
            // Reached only after every attached view has run the method. With
            // OneExecutionStateStrategy this is the step that removes the command from the queue.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Recorded with OneExecutionStateStrategy. A countdown requested while no view is attached
     * runs once on the next view to attach and is then dropped.
     */
    @Override
    public void showResendCountdown() {

        // Follows the same order as showToastFromResource: mViewCommands.beforeApply first, then the views, then
        // mViewCommands.afterApply only if a view was attached.
        ShowCodeSentCommand command = new ShowCodeSentCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showResendCountdown();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetCodeCommand uses AddToEndSingleStrategy, so an earlier queued SetCodeCommand is removed.
     * For example, fillCode("1234") then fillCode("5678") before any view attaches leaves only
     * "5678" to be replayed.
     */
    @Override
    public void fillCode(@NotNull String code) {
        // The same command object is passed to mViewCommands.beforeApply and mViewCommands.afterApply, so both calls see one string
        // reference.
        SetCodeCommand command = new SetCodeCommand(code);
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.fillCode(code);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so the error stays in the queue after being shown. It is
     * shown again to each view that attaches later, until another ShowFailedCommand replaces it.
     */
    @Override
    public void showWrongCodeError() {
        ShowFailedCommand command = new ShowFailedCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showWrongCodeError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message is kept on a one-shot command, so a later view gets this toast only if no
        // view was attached when it was issued.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowProgressCommand and HideProgressCommand are different types, so both can sit in the
     * queue. After showLoading then hideLoading the queue holds [ShowProgress, HideProgress]. A
     * later showLoading removes the old ShowProgress and appends a new one, giving [HideProgress,
     * ShowProgress], so a newly attached view ends up showing progress.
     */
    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // Being AddToEndSingleStrategy, this replaces only an earlier HideProgressCommand, never a
        // queued ShowProgressCommand; their relative order in the queue decides what a new view
        // shows.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Runs on the attached views like the other methods. Because its command is one-shot, it is
     * not replayed to views that attach after it was applied.
     */
    @Override
    public void clearCode() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.clearCode();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Recorded as HideProgressForErrorCommand with AddToEndSingleStrategy. The retry prompt
     * therefore stays queued and is replayed to every later view until another command of that
     * type replaces it.
     */
    @Override
    public void showRetryPrompt() {
        HideProgressForErrorCommand command = new HideProgressForErrorCommand();
        mViewCommands.beforeApply(command);
        final Set<CodeConfirmationView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CodeConfirmationView view : currentViews) {
                view.showRetryPrompt();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowFailedCommand extends ViewCommand<CodeConfirmationView> {
        ShowFailedCommand() {
            // The first argument is the command's tag; the second is the strategy class the view
            // state consults when the command is queued and after it is applied.
            super("showFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showWrongCodeError();
        }
    }

    public class ShowProgressCommand extends ViewCommand<CodeConfirmationView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<CodeConfirmationView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.hideLoading();
        }
    }

    public class SetCodeCommand extends ViewCommand<CodeConfirmationView> {
        /**
         * Read only by apply; final, so the queued value cannot change before it is replayed.
         */
        public final String code;

        SetCodeCommand(@NotNull String code) {
            super("setCode", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.fillCode(code);
        }
    }

    /**
     * Applies clearCode under the tag "hideKeyboard". This command, ShowCodeSentCommand and both
     * error commands pass OneExecutionStateStrategy; the others pass AddToEndSingleStrategy.
     */
    public class HideKeyboardCommand extends ViewCommand<CodeConfirmationView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.clearCode();
        }
    }

    public class ShowCodeSentCommand extends ViewCommand<CodeConfirmationView> {
        ShowCodeSentCommand() {
            super("showCodeSent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showResendCountdown();
        }
    }

    public class HideProgressForErrorCommand extends ViewCommand<CodeConfirmationView> {
        HideProgressForErrorCommand() {
            super("hideProgressForError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showRetryPrompt();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<CodeConfirmationView> {
        /**
         * The text passed to showToast when the command is applied to a view.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showToast(message);
        }
    }

    /**
     * Uses the same tag "showError" and OneExecutionStateStrategy as ShowErrorMessageCommand. Changing one without the
     * other makes the two toast commands differ.
     */
    public class ShowErrorResourceCommand extends ViewCommand<CodeConfirmationView> {
        /**
         * A string resource id, passed unchanged to showToastFromResource on apply.
         */
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(CodeConfirmationView v) {
            v.showToastFromResource(messageRes);
        }
    }

}
