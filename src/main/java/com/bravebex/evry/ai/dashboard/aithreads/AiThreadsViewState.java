/*
 * Stands in for AiThreadsView by wrapping each of its five calls in a ViewCommand subclass that
 * holds the call's arguments. The calls show and hide a loading state, show a list of ThreadInfo
 * with a total count, and show two forms of toast. Each command's apply repeats the call on the
 * view it is given. The commands go to the inherited mViewCommands and the calls to the inherited
 * view set mViews.
 */
package com.bravebex.evry.ai.dashboard.aithreads;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.ThreadInfo;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every method hands its command to mViewCommands.beforeApply first, forwards the call to each view in mViews, and only when
 * mViews is non-null and non-empty passes the command to mViewCommands.afterApply.
 */
public class AiThreadsViewState extends MvpViewState<AiThreadsView> implements AiThreadsView {

    @Override
    public void hideLoadingThreads() {
        // A new command is built on every call even though it holds no data.
        ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command = new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.HideLoadingThreadsCommand();
        // Done before the view check, so mViewCommands.beforeApply receives the command with no view attached.
        mViewCommands.beforeApply(command);
        // mViews is copied to a local only for the null and empty check; the for loop reads the
        // field mViews again.
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            // If any view throws, the remaining views are not called and afterApply is skipped.
            for (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : mViews) {
                view.hideLoadingThreads();
            }

            // Skipped when no view exists; then only mViewCommands.beforeApply has the command.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * No fields: hideLoadingThreads takes no arguments, so apply always makes the same call.
     */
    public class HideLoadingThreadsCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        HideLoadingThreadsCommand() {
            super("hideLoadingThreads", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.hideLoadingThreads();
        }
    }

    /**
     * Builds ShowErrorResIdCommand from the id, so the recorded command and the live views receive
     * the same int.
     */
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        /**
         * The resource id from showToastFromResource, kept so apply passes the same value back.
         */
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void showThreads(@NotNull List<ThreadInfo> threads, int totalCount) {
        // The command keeps the threads list and totalCount exactly as received, with no check
        // that they agree.
        com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowAiThreadsCommand command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowAiThreadsCommand(threads, totalCount);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : mViews) {
                // Every view gets the same list instance; nothing here copies it per view.
                view.showThreads(threads, totalCount);
            }

            // Runs after every view has received the list; if showThreads throws in any view,
            // afterApply is skipped for this command.
            mViewCommands.afterApply(command);
        }
    }

    public class ShowAiThreadsCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        /**
         * The same List object passed to showThreads, not a copy, so changes made to that list
         * after the call are visible when apply runs.
         */
        public final List<ThreadInfo> threads;
        /**
         * Passed through unchanged and not derived from threads.size(); for example, a list of 20
         * with totalCount 100 is replayed as showThreads(list, 100).
         */
        public final int totalCount;

        ShowAiThreadsCommand(@NotNull List<ThreadInfo> threads, int totalCount) {
            // Uses AddToEndSingleStrategy, while every other command in this class uses OneExecutionStateStrategy.
            super("showAiThreads", AddToEndSingleStrategy.class);
            this.threads = threads;
            this.totalCount = totalCount;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            // Hands back both stored values in their original order, so a replay matches the first
            // call argument for argument.
            view.showThreads(this.threads, this.totalCount);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        /**
         * Same String reference passed to showToast; apply returns it to the view unchanged.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void showLoadingThreads() {
        // Counterpart of hideLoadingThreads; the two build different command classes, so each call
        // is recorded as its own command.
        ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowLoadingThreadsCommand();
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : mViews) {
                view.showLoadingThreads();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowLoadingThreadsCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        ShowLoadingThreadsCommand() {
            // Tagged "showLoadingThreads", distinct from "hideLoadingThreads", and both use OneExecutionStateStrategy.
            super("showLoadingThreads", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showLoadingThreads();
        }
    }
}
