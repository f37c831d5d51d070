/*
 * Records and relays the three SocialbarView calls made through this view state: two toast
 * variants and opening the comment input. All three commands use OneExecutionStateStrategy, so
 * each is a one-shot event. It is queued in beforeApply, shown on the attached views and dropped
 * in afterApply; with no view attached, it waits for the next one.
 */
package com.bravebex.evry.presentation.socialpanel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Every call is recorded as a command and forwarded to the attached views.
public class SocialbarViewState extends MvpViewState<SocialbarView> implements SocialbarView {
    /**
     * Shares the tag "showError" and the class OneExecutionStateStrategy with ShowErrorStringCommand; only the view
     * method a() calls differs.
     */
    public class ShowErrorResCommand extends ViewCommand<SocialbarView> {
        public final int errorResId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(SocialbarView view) {
            view.showToastFromResource(this.errorResId);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<SocialbarView> {
        public final String errorMessage;

        ShowErrorStringCommand(@NotNull String errorMessage) {
            // Each showToast adds its own command, so two messages sent while no view is attached
            // are both shown, in order, on attach.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(SocialbarView view) {
            view.showToast(this.errorMessage);
        }
    }

    public class ShowCommentInputCommand extends ViewCommand<SocialbarView> {
        ShowCommentInputCommand() {
            // If onOpenCommentInput is called while no view is attached, the command stays queued
            // and the comment input opens when a view next attaches.
            super("showCommentInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialbarView view) {
            view.onOpenCommentInput();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int errorMessage) {
        SocialbarViewState.ShowErrorResCommand command = new ShowErrorResCommand(errorMessage);
        // mViewCommands.beforeApply(command) runs even with no views attached; the view calls and mViewCommands.afterApply(command) need a
        // non-null, non-empty mViews.
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SocialbarView view : this.mViews) {
                view.showToastFromResource(errorMessage);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SocialbarView socialbarView : this.mViews) {
                socialbarView.showToast(errorMessage);
            }

            // afterApply drops the toast once views have shown it, so it does not reappear on the
            // next attach.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onOpenCommentInput() {
        // Same order as showError: mViewCommands.beforeApply first, then views, then mViewCommands.afterApply.
        ShowCommentInputCommand command = new ShowCommentInputCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SocialbarView socialbarView : this.mViews) {
                socialbarView.onOpenCommentInput();
            }

            // Removing the command here means a view attaching later does not reopen the comment
            // input.
            mViewCommands.afterApply(command);
        }
    }
}
