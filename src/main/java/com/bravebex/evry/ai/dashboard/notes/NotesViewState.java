package com.bravebex.evry.ai.dashboard.notes;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.CommentsHistory;

import java.util.List;

import Y.a_2;
import Y.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Records each view command and forwards it to every attached {@link NotesView}.
 */
public class NotesViewState extends a_2<NotesView> implements NotesView {

    /**
     * Every method here keeps one order: build the command, pass it to a.b, return early when b is
     * null or empty, call each attached view, then pass the same command to a.a.
     */
    @Override
    public void setPrivateMode(boolean locked) {
        NotesChangeStateCommand command = new NotesChangeStateCommand(locked);

        // a.b runs before the view check, so it receives the command even when no view is
        // attached.
        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.setPrivateMode(locked);
        }

        // Reached only after every attached view has been called. With no attached views, a.a is
        // never called for this command.
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        NotesShowErrorResourceCommand command = new NotesShowErrorResourceCommand(messageRes);

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.showToastFromResource(messageRes);
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        NotesShowErrorMessageCommand command = new NotesShowErrorMessageCommand(message);

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.showToast(message);
        }

        a.a(command);
    }

    @Override
    public void showComments(@NotNull List<CommentsHistory> notes, int position) {
        NotesShowNotesCommand command = new NotesShowNotesCommand(notes, position);

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.showComments(notes, position);
        }

        a.a(command);
    }

    @Override
    public void hideProgress() {
        NotesHideLoadingCommand command = new NotesHideLoadingCommand();

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.hideProgress();
        }

        a.a(command);
    }

    @Override
    public void showProgress() {
        NotesShowLoadingCommand command = new NotesShowLoadingCommand();

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (NotesView view : b) {
            view.showProgress();
        }

        a.a(command);
    }

    /**
     * Shares the "showError" tag and Z.c_2 with NotesShowErrorMessageCommand, although it carries
     * a resource id rather than text.
     */
    public class NotesShowErrorResourceCommand extends b_2<NotesView> {
        public final int messageRes;

        NotesShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    public class NotesShowErrorMessageCommand extends b_2<NotesView> {
        public final String message;

        NotesShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Uses Z.a_2, as NotesShowNotesCommand does, while the error and loading commands use Z.c_2.
     */
    public class NotesChangeStateCommand extends b_2<NotesView> {
        public final boolean locked;

        NotesChangeStateCommand(boolean locked) {
            super("changeNotesState", Z.a_2.class);
            this.locked = locked;
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.setPrivateMode(this.locked);
        }
    }

    public class NotesShowNotesCommand extends b_2<NotesView> {
        /**
         * Holds the caller's list reference as passed, so later changes to that list are seen when
         * a() runs.
         */
        public final List<CommentsHistory> notes;
        /**
         * Passed to showComments unchanged. No range check is made here.
         */
        public final int position;

        NotesShowNotesCommand(@NotNull List<CommentsHistory> notes, int position) {
            super("showNotes", Z.a_2.class);
            this.notes = notes;
            this.position = position;
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.showComments(this.notes, this.position);
        }
    }

    /**
     * Showing and hiding progress are separate commands with the distinct tags "showLoading" and
     * "hideLoading".
     */
    public class NotesShowLoadingCommand extends b_2<NotesView> {

        NotesShowLoadingCommand() {
            super("showLoading", Z.c_2.class);
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.showProgress();
        }
    }

    public class NotesHideLoadingCommand extends b_2<NotesView> {

        NotesHideLoadingCommand() {
            super("hideLoading", Z.c_2.class);
        }

        @Override
        public void a(NotesView mvpView) {
            mvpView.hideProgress();
        }
    }
}
