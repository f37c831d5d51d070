package com.bravebex.evry.ai.dashboard.aithreads;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.ThreadInfo;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every method hands its command to a.b first, forwards the call to each view in b, and only when
 * b is non-null and non-empty passes the command to a.a.
 */
public class AiThreadsViewState extends Y.a_2<AiThreadsView> implements AiThreadsView {

    @Override
    public void hideLoadingThreads() {
        Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command = new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.HideLoadingThreadsCommand();
        // Done before the view check, so a.b receives the command with no view attached.
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : b) {
                view.hideLoadingThreads();
            }

            // Skipped when no view exists; then only a.b has the command.
            a.a(command);
        }
    }

    public class HideLoadingThreadsCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        HideLoadingThreadsCommand() {
            // Its tag differs from ShowLoadingThreadsCommand's, so the two loading commands stay
            // distinct.
            super("hideLoadingThreads", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.hideLoadingThreads();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowErrorResIdCommand(messageResId);
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : b) {
                view.showToastFromResource(messageResId);
            }

            a.a(command);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the tag "showError" and Z.c_2 with ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void showThreads(@NotNull List<ThreadInfo> threads, int totalCount) {
        // totalCount is not checked against threads.size(), so both values reach the views as
        // given.
        com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowAiThreadsCommand command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowAiThreadsCommand(threads, totalCount);
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = b;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : b) {
                view.showThreads(threads, totalCount);
            }

            a.a(command);
        }
    }

    public class ShowAiThreadsCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        public final List<ThreadInfo> threads;
        public final int totalCount;

        ShowAiThreadsCommand(@NotNull List<ThreadInfo> threads, int totalCount) {
            // Uses Z.a_2, while every other command in this class uses Z.c_2.
            super("showAiThreads", Z.a_2.class);
            // The same list instance the caller passed is kept, so changes the caller makes to it
            // afterwards are visible through this command.
            this.threads = threads;
            this.totalCount = totalCount;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showThreads(this.threads, this.totalCount);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowErrorMessageCommand(message);
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            // Tagged "showError", the same tag as ShowErrorResIdCommand.
            this.message = message;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void showLoadingThreads() {
        Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> command =
                new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState.ShowLoadingThreadsCommand();
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view : b) {
                view.showLoadingThreads();
            }

            a.a(command);
        }
    }

    public class ShowLoadingThreadsCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView> {
        ShowLoadingThreadsCommand() {
            // Tagged "showLoadingThreads", distinct from "hideLoadingThreads", and both use Z.c_2.
            super("showLoadingThreads", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsView view) {
            view.showLoadingThreads();
        }
    }
}
