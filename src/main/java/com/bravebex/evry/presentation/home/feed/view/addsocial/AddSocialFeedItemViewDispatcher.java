/*
 * Moxy view state for the add-social feed item. It implements the MVP view interface so presenters
 * can call it whether or not a real view is attached. Each method wraps its call in a command,
 * lets mViewCommands record it with beforeApply, forwards the call to every attached view, and
 * then calls afterApply. All three commands use OneExecutionStateStrategy: beforeApply queues the
 * command and afterApply removes it. A command issued with no attached view therefore stays queued
 * and runs once when a view next attaches.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;


import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class AddSocialFeedItemViewDispatcher
        extends MvpViewState<AddSocialFeedItemMvpView>
        implements AddSocialFeedItemMvpView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand viewCommand = new ShowErrorResIdCommand(resId);
        // This runs before the attached-views check, so the command reaches mViewCommands.beforeApply even when no view
        // is attached.
        mViewCommands.beforeApply(viewCommand);
        Set<AddSocialFeedItemMvpView> views = mViews;
        // With a null or empty view set the method returns early, and mViewCommands.afterApply is not called for this
        // command.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : mViews) {
            view.showToastFromResource(resId);
        }
        // Under OneExecutionStateStrategy this removes the command from the saved state, so a view
        // that attaches later will not show the toast a second time.
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand viewCommand = new ShowErrorMessageCommand(message);
        // Recording happens before the view check, so a message sent while no view is attached is
        // kept for replay.
        mViewCommands.beforeApply(viewCommand);
        Set<AddSocialFeedItemMvpView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : views) {
            view.showToast(message);
        }
        // Skipped on the early return above, which leaves the message queued until a view
        // attaches.
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void onCloseClick() {
        InvokeOnCloseSocialPlatformCommand viewCommand = new InvokeOnCloseSocialPlatformCommand();
        // Like the toast commands, this close request is queued first, so it is not lost if it
        // arrives while no view is attached.
        mViewCommands.beforeApply(viewCommand);
        Set<AddSocialFeedItemMvpView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : views) {
            view.onCloseClick();
        }
        // Clears the queued close request once every attached view has handled it.
        mViewCommands.afterApply(viewCommand);
    }

    /**
     * {@link AddSocialFeedItemMvpView#showToastFromResource(int)}
     */
    public class ShowErrorResIdCommand extends ViewCommand<AddSocialFeedItemMvpView> {
        /**
         * Kept on the command so the resource id can be replayed to a view that attaches later.
         */
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Uses the same "showError" tag and OneExecutionStateStrategy as ShowErrorMessageCommand, so both toast
            // commands are registered under one name.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AddSocialFeedItemMvpView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    /**
     * {@link AddSocialFeedItemMvpView#showToast(String)}
     */
    public class ShowErrorMessageCommand extends ViewCommand<AddSocialFeedItemMvpView> {
        /**
         * Held so a replayed command shows the same text that was originally requested.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddSocialFeedItemMvpView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * {@link AddSocialFeedItemMvpView#onCloseClick()}
     */
    public class InvokeOnCloseSocialPlatformCommand extends ViewCommand<AddSocialFeedItemMvpView> {
        InvokeOnCloseSocialPlatformCommand() {
            // This is the only command here with its own tag. It carries no data, because
            // replaying it only repeats the close call.
            super("invokeOnCloseSocialPlatformListener", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddSocialFeedItemMvpView mvpView) {
            mvpView.onCloseClick();
        }
    }
}
