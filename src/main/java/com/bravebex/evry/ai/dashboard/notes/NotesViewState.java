/*
 * Implements NotesView by recording each call: a view method wraps its arguments in one of the
 * nested ViewCommand classes, passes it through the shared mViewCommands queue and calls the same
 * method on every attached view. Each command class fixes a tag string and a strategy class in its
 * constructor. Its apply method replays the stored arguments on one view. NotesViewStateProvider
 * returns a new instance of this class for each request.
 */
package com.bravebex.evry.ai.dashboard.notes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.CommentsHistory;

import java.util.List;


import org.jetbrains.annotations.NotNull;

/**
 * Records each view command and forwards it to every attached {@link NotesView}.
 */
public class NotesViewState extends MvpViewState<NotesView> implements NotesView {

    /**
     * Every method here keeps one order: build the command, pass it to mViewCommands.beforeApply, return early when mViews is
     * null or empty, call each attached view, then pass the same command to mViewCommands.afterApply.
     */
    @Override
    public void setPrivateMode(boolean locked) {
        // The argument is stored in the command before any view is called, so a later replay
        // through apply uses this same value.
        NotesChangeStateCommand command = new NotesChangeStateCommand(locked);

        // mViewCommands.beforeApply runs before the view check, so it receives the command even when no view is
        // attached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        // Views are called in the iteration order of mViews, and each receives the same argument.
        for (NotesView view : mViews) {
            view.setPrivateMode(locked);
        }

        // Reached only after every attached view has been called. With no attached views, mViewCommands.afterApply is
        // never called for this command.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // The command holds only the int resource id; turning it into text is left to the view's
        // showToastFromResource.
        NotesShowErrorResourceCommand command = new NotesShowErrorResourceCommand(messageRes);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (NotesView view : mViews) {
            view.showToastFromResource(messageRes);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // Only the String reference is stored, and apply hands that same object to a view on
        // replay.
        NotesShowErrorMessageCommand command = new NotesShowErrorMessageCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (NotesView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showComments(@NotNull List<CommentsHistory> notes, int position) {
        // The command keeps the caller's list reference, not a copy, so later changes to that list
        // are seen when the command is applied again.
        NotesShowNotesCommand command = new NotesShowNotesCommand(notes, position);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (NotesView view : mViews) {
            view.showComments(notes, position);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // A fresh command is built on every call even though it holds no state.
        NotesHideLoadingCommand command = new NotesHideLoadingCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (NotesView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        NotesShowLoadingCommand command = new NotesShowLoadingCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (NotesView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with NotesShowErrorMessageCommand, although it carries
     * a resource id rather than text.
     */
    public class NotesShowErrorResourceCommand extends ViewCommand<NotesView> {
        /**
         * Stored without checks, so whatever id the caller passed, including 0, reaches the view
         * on apply.
         */
        public final int messageRes;

        NotesShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    public class NotesShowErrorMessageCommand extends ViewCommand<NotesView> {
        public final String message;

        NotesShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, as NotesShowNotesCommand does, while the error and loading commands use OneExecutionStateStrategy.
     */
    public class NotesChangeStateCommand extends ViewCommand<NotesView> {
        public final boolean locked;

        NotesChangeStateCommand(boolean locked) {
            // The tag "changeNotesState" is set here and is not derived from the method name
            // setPrivateMode.
            super("changeNotesState", AddToEndSingleStrategy.class);
            this.locked = locked;
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.setPrivateMode(this.locked);
        }
    }

    public class NotesShowNotesCommand extends ViewCommand<NotesView> {
        public final List<CommentsHistory> notes;
        /**
         * Passed to the view as given; no range check against the list size is made here.
         */
        public final int position;

        NotesShowNotesCommand(@NotNull List<CommentsHistory> notes, int position) {
            // No other command in this class uses the tag "showNotes".
            super("showNotes", AddToEndSingleStrategy.class);
            this.notes = notes;
            this.position = position;
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.showComments(this.notes, this.position);
        }
    }

    public class NotesShowLoadingCommand extends ViewCommand<NotesView> {

        NotesShowLoadingCommand() {
            // Takes no arguments, so every instance applies the identical showProgress call.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.showProgress();
        }
    }

    public class NotesHideLoadingCommand extends ViewCommand<NotesView> {

        NotesHideLoadingCommand() {
            // Mirrors the loading command with its own tag, "hideLoading", and no stored state.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotesView mvpView) {
            mvpView.hideProgress();
        }
    }
}
