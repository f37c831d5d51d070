package com.bravebex.evry.presentation.sources.ai.topics;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records each view command and forwards it to the currently attached views.
public class TopicSourcesListViewState extends Y.a_2<TopicSourcesView> implements TopicSourcesView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // The command goes to a.b even when no view is attached. a.a runs only after every
        // attached view has handled the call.
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(messageResId);
        a.b(viewCommand);
        // A null or empty b skips both the view calls and a.a.
        if (b != null && !b.isEmpty()) {
            for (TopicSourcesView view : b) {
                view.showToastFromResource(messageResId);
            }
            a.a(viewCommand);
        }
    }

    @Override
    public void showToast( @NotNull String message) {
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(message);
        a.b(viewCommand);
        if (b != null && !b.isEmpty()) {
            for (TopicSourcesView view : b) {
                view.showToast(message);
            }
            a.a(viewCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowProgressCommand viewCommand = new ShowProgressCommand();
        a.b(viewCommand);
        if (b != null && !b.isEmpty()) {
            for (TopicSourcesView view : b) {
                view.showLoading();
            }
            a.a(viewCommand);
        }
    }

    @Override
    public void showSources( @NotNull List<SourceItem> items, int position) {
        // position is passed through unchanged and is never checked against items.size().
        SetItemsCommand viewCommand = new SetItemsCommand(items, position);
        a.b(viewCommand);
        if (b != null && !b.isEmpty()) {
            for (TopicSourcesView view : b) {
                view.showSources(items, position);
            }
            a.a(viewCommand);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<TopicSourcesView> {
        public final int messageResId;
        ShowErrorResCommand(@StringRes int messageResId) {
            // Shares the tag "showError" and the class Z.c_2 with ShowErrorTextCommand, so the two
            // error commands differ only in payload.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(TopicSourcesView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorTextCommand extends Y.b_2<TopicSourcesView> {
        public final String message;
        ShowErrorTextCommand( @NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TopicSourcesView view) {
            view.showToast(message);
        }
    }

    public class ShowProgressCommand extends Y.b_2<TopicSourcesView> {
        ShowProgressCommand() {
            // Uses Z.a_2, as SetItemsCommand does, not the Z.c_2 used by the error commands.
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(TopicSourcesView view) {
            view.showLoading();
        }
    }

    public class SetItemsCommand extends Y.b_2<TopicSourcesView> {
        public final List<SourceItem> items;
        public final int position;
        SetItemsCommand( @NotNull List<SourceItem> items, int position) {
            super("setItems", Z.a_2.class);
            // Keeps the caller's list reference, so later changes to that list are seen when
            // a(view) runs.
            this.items = items;
            this.position = position;
        }

        @Override
        public void a(TopicSourcesView view) {
            view.showSources(items, position);
        }
    }
}
