package com.bravebex.evry.ai.aisearch.history;

import androidx.annotation.StringRes;

import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method builds a command and passes it to a.b. It then forwards the call to every view
 * in b, and passes the command to a.a only when b holds at least one view.
 */
public class AiSearchHistoryViewState extends Y.a_2<AiSearchHistoryView> implements AiSearchHistoryView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> command = new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState.ShowErrorResIdCommand(messageResId);
        // Runs before the null and empty check, so a.b gets the command even when no view is
        // attached.
        a.b(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view : b) {
                view.showToastFromResource(messageResId);
            }

            // Reached only after every view has been called; with no views, only a.b has seen the
            // command.
            a.a(command);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Uses the same tag, "showError", and the same Z.c_2 as ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> command = new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState.ShowErrorMessageCommand(message);
        a.b(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void setItems(@NotNull List<MagicChatThread> threads, int totalCount) {
        // The command keeps the caller's list instance, so later changes to that list are visible
        // through the command.
        SetItemsCommand command = new SetItemsCommand(threads, totalCount);
        a.b(command);
        Set<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> views = b;

        if (views != null && !views.isEmpty()) {
            for(AiSearchHistoryView view : b) {
                view.setItems(threads, totalCount);
            }

            a.a(command);
        }
    }

    public class SetItemsCommand extends Y.b_2<com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView> {
        public final List<MagicChatThread> threads;
        public final int totalCount;

        SetItemsCommand(@NotNull List<MagicChatThread> threads, int totalCount) {
            // Uses Z.a_2, unlike the other commands in this class, which use Z.c_2.
            super("setItems", Z.a_2.class);
            this.threads = threads;
            this.totalCount = totalCount;
        }

        @Override
        public void a(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryView view) {
            view.setItems(this.threads, this.totalCount);
        }
    }
}
