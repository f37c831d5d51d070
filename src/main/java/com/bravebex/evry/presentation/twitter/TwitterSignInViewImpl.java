/*
 * Moxy view state for the Twitter sign-in screen. Each view call becomes a command that is
 * recorded in the inherited mViewCommands queue and sent to every attached view in mViews. All
 * three commands use OneExecutionStateStrategy, which queues a command before applying it and
 * drops it after. A call made while no view is attached is therefore replayed once when one
 * attaches.
 */
package com.bravebex.evry.presentation.twitter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public class TwitterSignInViewImpl
        extends MvpViewState<TwitterSignInView>
        implements TwitterSignInView {
    /**
     * Every method keeps one order. The command goes to mViewCommands.beforeApply first, then every view in mViews is called,
     * then mViewCommands.afterApply. When mViews is null or empty, no view is called and mViewCommands.afterApply never runs.
     */
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        TwitterSignInViewImpl.ShowErrorResIdCommand command = new TwitterSignInViewImpl.ShowErrorResIdCommand(errorResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (TwitterSignInView view : mViews) {
                view.showToastFromResource(errorResId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openAuthorizationPage(@NotNull String url) {
        // With no view attached, the command stays queued. The openAuthorizationPage call is then
        // replayed with this URL on the first view that attaches, and removed after that.
        TwitterSignInViewImpl.SetUrlCommand command = new TwitterSignInViewImpl.SetUrlCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (TwitterSignInView view : mViews) {
                view.openAuthorizationPage(url);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message is captured in the command, so a replay shows the same text.
        TwitterSignInViewImpl.ShowErrorMessageCommand command = new TwitterSignInViewImpl.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (TwitterSignInView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The "setUrl" tag differs from the view method this command replays, openAuthorizationPage;
     * the URL is held unchanged for the replay.
     */
    public class SetUrlCommand extends ViewCommand<TwitterSignInView> {
        public final String url;

        SetUrlCommand(@NotNull String url) {
            super("setUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TwitterSignInView view) {
            view.openAuthorizationPage(this.url);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<TwitterSignInView> {
        /**
         * Final and public; apply passes it to showToast exactly as given.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TwitterSignInView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorMessageCommand.
     */
    public class ShowErrorResIdCommand extends ViewCommand<TwitterSignInView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(TwitterSignInView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
