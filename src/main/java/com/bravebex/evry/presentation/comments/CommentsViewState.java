/*
 * Records and relays every comments-screen view call. Each method wraps its arguments in its own
 * command class, hands it to the command queue and, if at least one view is attached, calls the
 * same method on all attached views before letting the queue finish it. The framework replays the
 * queue to views that attach later. AddToEndSingle commands keep only their latest instance and
 * come back as lasting screen state, while OneExecution commands are delivered once, either
 * immediately or on the next attach. Tag strings and class names often differ from the view method
 * each apply calls; that method is what reaches the view.
 */
package com.bravebex.evry.presentation.comments;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.ai.notes.model.Note;
import com.bravebex.evry.ai.notes.model.NotesState;
import com.bravebex.evry.model.data.comments.Comment;
import com.bravebex.evry.model.local.entity.CommentsList;
import com.bravebex.evry.model.local.entity.UserProfile;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CommentsViewState extends MvpViewState<CommentsView> implements CommentsView {
    @Override
    public void showEmptyState() {
        // showEmptyState is queued as a HideReplyBarCommand with AddToEndSingle. A view that
        // attaches later gets the empty state again, and repeated calls leave just one copy in the
        // queue.
        HideReplyBarCommand command = new HideReplyBarCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        // mViews may be null before any view attaches. Both null and empty skip delivery and
        // afterApply.
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showEmptyState();
            }
            // afterApply comes after delivery, so a one-execution strategy drops its command only
            // once a view has actually received it. With the AddToEndSingle strategy used here,
            // the entry stays queued.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotes(@NotNull NotesState state) {
        // The latest notes state wins. For example, showNotes with state A and then B leaves only
        // the B command queued, so a reattached view sees B.
        SetNotesStateCommand command = new SetNotesStateCommand(state);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showNotes(state);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideNotes() {
        // hideNotes and showNotes use different command classes and tags, so both stay queued and
        // replay in the order of their last calls. For example, showNotes then hideNotes replays
        // as shown, then hidden.
        HideEditCommentPanelCommand command = new HideEditCommentPanelCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.hideNotes();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotesForUser(@NotNull List<Note> notes, @NotNull UserProfile user) {
        // The notes list and the profile are stored by reference, so edits made to that list after
        // this call appear on replay.
        SetPrivateNotesCommand command = new SetPrivateNotesCommand(notes, user);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showNotesForUser(notes, user);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setNotesVisible(boolean visible) {
        // Visibility is replayed from the last call only. setNotesVisible(true) followed by
        // setNotesVisible(false) leaves one command, with visible set to false.
        ShowCommentsMenuCommand commentsMenuCommand = new ShowCommentsMenuCommand(visible);
        this.mViewCommands.beforeApply(commentsMenuCommand);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.setNotesVisible(visible);
            }
            this.mViewCommands.afterApply(commentsMenuCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Uses the "showError" tag with one execution. A toast requested while no view is attached
        // is delivered on the next attach and is not replayed after that.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showToast(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // Same tag and strategy as showToast. Only the payload differs: an Android string resource
        // id rather than ready text.
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showToastFromResource(messageResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetryButton() {
        // The retry button is kept as state with AddToEndSingle, so a recreated view shows it
        // again. Later hideProgress or showComments calls are different commands and do not remove
        // it from the queue.
        ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showRetryButton();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showComments(@NotNull CommentsList liveComments) {
        // The CommentsList is held as passed. A new showComments call replaces the queued one, so
        // only the newest list is replayed.
        ShowCommentsCommand command = new ShowCommentsCommand(liveComments);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showComments(liveComments);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCommentsLoading() {
        // Loading and hideProgress are separate AddToEndSingle commands, so both may be queued and
        // the later call decides the replayed result. For example, showCommentsLoading then
        // hideProgress replays as loading, then hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showCommentsLoading();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideCommentActions() {
        // Hiding comment actions runs once and is not replayed, just like the one-execution popup
        // it closes.
        ShowCopyCommentSuccessCommand command = new ShowCopyCommentSuccessCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.hideCommentActions();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openCommentThread(@NotNull String hint, @NotNull String replyCommentId) {
        // Kept as state, so a recreated view reopens the thread with the same hint and reply id. A
        // new call replaces the previous pair.
        InitInputLayoutCommand command = new InitInputLayoutCommand(hint, replyCommentId);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.openCommentThread(hint, replyCommentId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void refreshComments() {
        // refreshComments is one-shot, so a view that reattaches later does not trigger another
        // refresh.
        ClearInputLayoutCommand command = new ClearInputLayoutCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.refreshComments();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showReplyAdded(@NotNull Comment comment, @NotNull String body) {
        // Runs once with the comment and reply body. After delivery, a later attach does not show
        // the same reply notice again.
        ShowReplyBarCommand command = new ShowReplyBarCommand(comment, body);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showReplyAdded(comment, body);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void scrollToComment(@NotNull String commentId) {
        // For example, scrollToComment("a") and then scrollToComment("b") leaves only "b" queued,
        // so a recreated view scrolls to b.
        ExpandCommentCommand command = new ExpandCommentCommand(commentId);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.scrollToComment(commentId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCommentActions(@NotNull Comment comment, boolean canEdit, boolean canDelete, boolean canReport, boolean canCopy) {
        // The popup and its four permission flags are delivered once, so a view that attaches
        // after delivery does not get the popup again.
        ShowCommentPopupCommand command = new ShowCommentPopupCommand(comment, canEdit, canDelete, canReport, canCopy);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showCommentActions(comment, canEdit, canDelete, canReport, canCopy);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // The hide command stays queued next to the loading one. For example, hideProgress then
        // showCommentsLoading replays as hidden, then loading, which leaves loading shown.
        HideProgressCommand command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.hideProgress();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetryError() {
        // Unlike showRetryButton, which is kept, this error is one-shot. A recreated view
        // therefore shows the retry button but not this error again.
        ShowDeleteCommentSuccessCommand command = new ShowDeleteCommentSuccessCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showRetryError();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSignInPrompt() {
        // The sign-in prompt is one-shot. Issued while detached, it waits for the next attach, and
        // once delivered it leaves the queue.
        ShowReportCommentSuccessCommand command = new ShowReportCommentSuccessCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showSignInPrompt();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setReviewShareEnabled(boolean enabled) {
        // Whether review sharing is enabled is replayed from the last call only.
        SetReviewSharingEnabledCommand command = new SetReviewSharingEnabledCommand(enabled);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.setReviewShareEnabled(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void shareComment(@NotNull String shareLink) {
        // Sharing runs once, so a recreated view does not relaunch the share with the same link.
        ShareDeepLinkCommand command = new ShareDeepLinkCommand(shareLink);
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.shareComment(shareLink);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyComments() {
        // One-shot, so the empty-comments view is not restored on replay. By contrast,
        // showEmptyState is kept.
        ShowEditCommentSuccessCommand command = new ShowEditCommentSuccessCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showEmptyComments();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotesLoading() {
        // showNotesLoading is one-shot, so the notes loading display is not replayed, while
        // showNotes results are.
        ShowSendCommentSuccessCommand command = new ShowSendCommentSuccessCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentsView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (CommentsView view : views) {
                view.showNotesLoading();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command class below holds its call's arguments as final fields and, in apply, calls one
     * view method with them. Replay runs through apply.
     */
    public class ClearInputLayoutCommand extends ViewCommand<CommentsView> {
        ClearInputLayoutCommand() {
            // One-execution, so this command is no longer part of replay once a view has received
            // it.
            super("clearInputLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.refreshComments();
        }
    }

    public class ShowProgressCommand extends ViewCommand<CommentsView> {
        ShowProgressCommand() {
            // Tag "showProgress". The queue keeps one instance, which each new call replaces.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showCommentsLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<CommentsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.hideProgress();
        }
    }

    public class ShowCommentsCommand extends ViewCommand<CommentsView> {
        public final CommentsList comments;

        ShowCommentsCommand(@NotNull CommentsList comments) {
            // Tag "showComments" with AddToEndSingle. This is the state from which a recreated
            // view rebuilds its list.
            super("showComments", AddToEndSingleStrategy.class);
            this.comments = comments;
        }

        @Override
        public void apply(CommentsView view) {
            view.showComments(this.comments);
        }
    }

    public class InitInputLayoutCommand extends ViewCommand<CommentsView> {
        public final String hint;
        public final String replyCommentId;

        InitInputLayoutCommand(@NotNull String hint, @NotNull String replyCommentId) {
            // The hint and reply id are stored together, so replay restores both from the same
            // call.
            super("initInputLayout", AddToEndSingleStrategy.class);
            this.hint = hint;
            this.replyCommentId = replyCommentId;
        }

        @Override
        public void apply(CommentsView view) {
            view.openCommentThread(this.hint, this.replyCommentId);
        }
    }

    public class ShowReplyBarCommand extends ViewCommand<CommentsView> {
        public final Comment comment;
        public final String body;

        ShowReplyBarCommand(@NotNull Comment comment, @NotNull String body) {
            super("showReplyBar", OneExecutionStateStrategy.class);
            this.comment = comment;
            this.body = body;
        }

        @Override
        public void apply(CommentsView view) {
            view.showReplyAdded(this.comment, this.body);
        }
    }

    public class HideReplyBarCommand extends ViewCommand<CommentsView> {
        HideReplyBarCommand() {
            // Tag "hideReplyBar", but apply calls showEmptyState, and that view method is what the
            // view receives.
            super("hideReplyBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showEmptyState();
        }
    }

    public class ExpandCommentCommand extends ViewCommand<CommentsView> {
        public final String commentId;

        ExpandCommentCommand(@NotNull String commentId) {
            // AddToEndSingle, so a second scrollToComment replaces the first and only the newest
            // id survives in the queue.
            super("expandComment", AddToEndSingleStrategy.class);
            this.commentId = commentId;
        }

        @Override
        public void apply(CommentsView view) {
            view.scrollToComment(this.commentId);
        }
    }

    public class ShowSendCommentSuccessCommand extends ViewCommand<CommentsView> {
        ShowSendCommentSuccessCommand() {
            // Tag "showSendCommentSuccess", while apply calls showNotesLoading. The one-execution
            // strategy makes it run once.
            super("showSendCommentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showNotesLoading();
        }
    }

    public class ShowDeleteCommentSuccessCommand extends ViewCommand<CommentsView> {
        ShowDeleteCommentSuccessCommand() {
            super("showDeleteCommentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showRetryError();
        }
    }

    public class ShowCopyCommentSuccessCommand extends ViewCommand<CommentsView> {
        ShowCopyCommentSuccessCommand() {
            super("showCopyCommentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.hideCommentActions();
        }
    }

    public class ShowReportCommentSuccessCommand extends ViewCommand<CommentsView> {
        ShowReportCommentSuccessCommand() {
            super("showReportCommentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showSignInPrompt();
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<CommentsView> {
        ShowNoConnectionErrorCommand() {
            // Kept as lasting state, unlike the one-shot commands around it.
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showRetryButton();
        }
    }

    /**
     * All four flags are captured at call time, so permissions that change before a pending
     * delivery are not re-evaluated.
     */
    public class ShowCommentPopupCommand extends ViewCommand<CommentsView> {
        public final Comment comment;
        public final boolean canEdit;
        public final boolean canDelete;
        public final boolean canReport;
        public final boolean canCopy;

        ShowCommentPopupCommand(@NotNull Comment comment, boolean canEdit, boolean canDelete, boolean canReport, boolean canCopy) {
            super("showCommentPopup", OneExecutionStateStrategy.class);
            this.comment = comment;
            this.canEdit = canEdit;
            this.canDelete = canDelete;
            this.canReport = canReport;
            this.canCopy = canCopy;
        }

        @Override
        public void apply(CommentsView view) {
            view.showCommentActions(this.comment, this.canEdit, this.canDelete, this.canReport, this.canCopy);
        }
    }

    public class ShowEditCommentSuccessCommand extends ViewCommand<CommentsView> {
        ShowEditCommentSuccessCommand() {
            super("showEditCommentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.showEmptyComments();
        }
    }

    public class HideEditCommentPanelCommand extends ViewCommand<CommentsView> {
        HideEditCommentPanelCommand() {
            // Tag "hideEditCommentPanel", with apply calling hideNotes. This command is kept as
            // lasting state.
            super("hideEditCommentPanel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentsView view) {
            view.hideNotes();
        }
    }

    public class ShareDeepLinkCommand extends ViewCommand<CommentsView> {
        public final String link;

        ShareDeepLinkCommand(@NotNull String link) {
            // The field is named link, while shareComment() takes shareLink. Both hold the same
            // value.
            super("shareDeepLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(CommentsView view) {
            view.shareComment(this.link);
        }
    }

    public class SetReviewSharingEnabledCommand extends ViewCommand<CommentsView> {
        public final boolean enabled;

        SetReviewSharingEnabledCommand(boolean enabled) {
            // The primitive flag is copied at construction, so replay restores the exact value
            // from the last call.
            super("setReviewSharingEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CommentsView view) {
            view.setReviewShareEnabled(this.enabled);
        }
    }

    public class ShowCommentsMenuCommand extends ViewCommand<CommentsView> {
        public final boolean visible;

        ShowCommentsMenuCommand(boolean visible) {
            // Tag "showCommentsMenu". apply calls setNotesVisible with the stored flag.
            super("showCommentsMenu", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CommentsView view) {
            view.setNotesVisible(this.visible);
        }
    }

    public class SetNotesStateCommand extends ViewCommand<CommentsView> {
        public final NotesState notesState;

        SetNotesStateCommand(@NotNull NotesState notesState) {
            // The NotesState object is held by reference, so any change made to it after the call
            // shows up on replay.
            super("setNotesState", AddToEndSingleStrategy.class);
            this.notesState = notesState;
        }

        @Override
        public void apply(CommentsView view) {
            view.showNotes(this.notesState);
        }
    }

    public class SetPrivateNotesCommand extends ViewCommand<CommentsView> {
        public final List<Note> notes;
        /**
         * profile holds the user argument of showNotesForUser.
         */
        public final UserProfile profile;

        SetPrivateNotesCommand(@NotNull List<Note> notes, @NotNull UserProfile profile) {
            super("setPrivateNotes", AddToEndSingleStrategy.class);
            this.notes = notes;
            this.profile = profile;
        }

        @Override
        public void apply(CommentsView view) {
            view.showNotesForUser(this.notes, this.profile);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<CommentsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Uses the same "showError" tag as ShowErrorResourceCommand, and both are one-shot.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CommentsView view) {
            view.showToast(this.message);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<CommentsView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            // Stores only the int id, which is passed unchanged to the view when apply runs.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CommentsView view) {
            view.showToastFromResource(this.messageResId);
        }
    }
}
