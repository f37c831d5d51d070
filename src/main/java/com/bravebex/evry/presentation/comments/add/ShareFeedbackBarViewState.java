/*
 * Records each call made on the share-feedback view state and forwards it to every attached
 * ShareFeedbackBarView. Each override wraps its arguments in a command, hands it to
 * mViewCommands.beforeApply, calls the same method on all views in mViews, and runs afterApply
 * only if at least one view was present. Five commands use OneExecutionStateStrategy, so they are
 * delivered once and then dropped. SetCommentsCountCommand uses AddToEndSingleStrategy, so the
 * latest count stays queued and is replayed to views that attach later.
 */
package com.bravebex.evry.presentation.comments.add;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ShareFeedbackBarViewState extends MvpViewState<ShareFeedbackBarView> implements ShareFeedbackBarView {
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Each call builds a new command object, so two toasts with the same resource id are two
        // separate queue entries.
        ShareFeedbackBarViewState.ShowErrorResCommand command = new ShareFeedbackBarViewState.ShowErrorResCommand(messageRes);
        // beforeApply comes before the view check, so the call is recorded even with no view
        // attached; this one-shot command then waits and runs on the next attach.
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        // A null or empty mViews skips both the loop and afterApply, and that is what leaves the
        // command queued.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.showToastFromResource(messageRes);
            }
            // For one-shot commands afterApply removes the command once it has reached the
            // attached views, so a later attach does not show the toast again.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onShareClicked() {
        // The apply() of ShowShareMenuCommand calls onShareClicked() on the view, the same method
        // forwarded here.
        ShareFeedbackBarViewState.ShowShareMenuCommand command = new ShareFeedbackBarViewState.ShowShareMenuCommand();
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.onShareClicked();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // This uses a separate command from showToastFromResource, although both carry the
        // "showError" tag and both are one-shot.
        ShareFeedbackBarViewState.ShowErrorMessageCommand command = new ShareFeedbackBarViewState.ShowErrorMessageCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.showToast(errorMessage);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onOpenComments() {
        // Opening comments and opening the comment input are both one-shot, so a reattach after a
        // configuration change does not open them again.
        ShareFeedbackBarViewState.ShowAllCommentsCommand command = new ShareFeedbackBarViewState.ShowAllCommentsCommand();
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.onOpenComments();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onOpenCommentInput() {
        ShareFeedbackBarViewState.ShowCommentInputCommand command = new ShareFeedbackBarViewState.ShowCommentInputCommand();
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.onOpenCommentInput();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setCommentsCount(int commentsCount) {
        // This is the only command here on AddToEndSingleStrategy. Calling with 3 and then 5
        // leaves a single queued command holding 5, which is replayed to every view that attaches
        // later.
        ShareFeedbackBarViewState.SetCommentsCountCommand command = new ShareFeedbackBarViewState.SetCommentsCountCommand(commentsCount);
        this.mViewCommands.beforeApply(command);
        Set<ShareFeedbackBarView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (ShareFeedbackBarView view : this.mViews) {
                view.setCommentsCount(commentsCount);
            }
            // Here afterApply leaves the command in place, unlike the one-shot commands above.
            this.mViewCommands.afterApply(command);
        }
    }


    public class ShowErrorResCommand extends ViewCommand<ShareFeedbackBarView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ShareFeedbackBarView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.showToast(this.message);
        }
    }

    public class ShowShareMenuCommand extends ViewCommand<ShareFeedbackBarView> {
        ShowShareMenuCommand() {
            super("showShareMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.onShareClicked();
        }
    }

    public class ShowAllCommentsCommand extends ViewCommand<ShareFeedbackBarView> {
        ShowAllCommentsCommand() {
            super("showAllComments", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.onOpenComments();
        }
    }

    public class ShowCommentInputCommand extends ViewCommand<ShareFeedbackBarView> {
        ShowCommentInputCommand() {
            super("showCommentInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.onOpenCommentInput();
        }
    }

    public class SetCommentsCountCommand extends ViewCommand<ShareFeedbackBarView> {
        public final int commentsCount;

        SetCommentsCountCommand(int commentsCount) {
            super("setCommentsCount", AddToEndSingleStrategy.class);
            this.commentsCount = commentsCount;
        }

        @Override
        public void apply(ShareFeedbackBarView view) {
            view.setCommentsCount(this.commentsCount);
        }
    }
}
