/*
 * Moxy view state for the search tutorial screen. Each of the three view calls is wrapped in a
 * command, recorded in the inherited mViewCommands queue and forwarded to every attached view in
 * mViews. All three commands use OneExecutionStateStrategy, which queues a command before it is
 * applied and removes it after. So a toast or dismiss sent while no view is attached stays queued
 * and is replayed once when a view attaches.
 */
package com.bravebex.evry.presentation.tutorials.search;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public class SearchTutorialViewImpl
        extends MvpViewState<SearchTutorialView>
        implements SearchTutorialView {
    /**
     * All three methods keep one order. The command goes to mViewCommands.beforeApply first, then every view in mViews is
     * called, then mViewCommands.afterApply. When mViews is null or empty, no view is called and mViewCommands.afterApply never runs.
     */
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        SearchTutorialViewImpl.ShowErrorResIdCommand command = new SearchTutorialViewImpl.ShowErrorResIdCommand(errorResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SearchTutorialView view : mViews) {
                view.showToastFromResource(errorResId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // The command keeps the message, so a later replay shows the same text.
        SearchTutorialViewImpl.ShowErrorMessageCommand command = new SearchTutorialViewImpl.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SearchTutorialView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onDismiss() {
        // A dismiss sent with no view attached is kept until a view attaches, so the replayed
        // onDismiss lands on the next view that attaches.
        SearchTutorialViewImpl.OnDismissCommand command = new SearchTutorialViewImpl.OnDismissCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SearchTutorialView view : mViews) {
                view.onDismiss();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Carries no data; replaying it just calls onDismiss on the given view.
     */
    public class OnDismissCommand extends ViewCommand<SearchTutorialView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchTutorialView view) {
            view.onDismiss();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SearchTutorialView> {
        /**
         * Final and public, so the queued command replays exactly the text it was created with.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchTutorialView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Uses the same "showError" tag and OneExecutionStateStrategy class as ShowErrorMessageCommand, so the two toast
     * commands differ only in their payload.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SearchTutorialView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(SearchTutorialView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
