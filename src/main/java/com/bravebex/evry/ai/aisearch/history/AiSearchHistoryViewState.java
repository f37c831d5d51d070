package com.bravebex.evry.ai.aisearch.history;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method builds a command and passes it to mViewCommands.beforeApply. It then forwards the call to every view
 * in mViews, and passes the command to mViewCommands.afterApply only when mViews holds at least one view.
 */
public class AiSearchHistoryViewState extends MvpViewState<AiSearchHistoryView> implements AiSearchHistoryView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ViewCommand<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> command = new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState.ShowErrorResIdCommand(messageResId);
        // Runs before the null and empty check, so mViewCommands.beforeApply gets the command even when no view is
        // attached.
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            // Reached only after every view has been called; with no views, only mViewCommands.beforeApply has seen the
            // command.
            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Uses the same tag, "showError", and the same OneExecutionStateStrategy as ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ViewCommand<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> command = new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void showMagicChatThreads(@NotNull List<MagicChatThread> threads, int totalCount) {
        // The command keeps the caller's list instance, so later changes to that list are visible
        // through the command.
        SetItemsCommand command = new SetItemsCommand(threads, totalCount);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = mViews;

        if (views != null && !views.isEmpty()) {
            for(AiSearchHistoryView view : mViews) {
                view.showMagicChatThreads(threads, totalCount);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class SetItemsCommand extends ViewCommand<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final List<MagicChatThread> threads;
        public final int totalCount;

        SetItemsCommand(@NotNull List<MagicChatThread> threads, int totalCount) {
            // Uses AddToEndSingleStrategy, unlike the other commands in this class, which use OneExecutionStateStrategy.
            super("setItems", AddToEndSingleStrategy.class);
            this.threads = threads;
            this.totalCount = totalCount;
        }

        @Override
        public void apply(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.showMagicChatThreads(this.threads, this.totalCount);
        }
    }
}
