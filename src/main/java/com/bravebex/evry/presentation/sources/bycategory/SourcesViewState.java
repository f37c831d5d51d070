package com.bravebex.evry.presentation.sources.bycategory;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records each view command and forwards it to the currently attached views.
public class SourcesViewState extends Y.a_2<SourcesView> implements SourcesView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // a.b receives the command before any view check. a.a is reached only when at least one
        // view was called.
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(messageResId);
        a.b(viewCommand);
        // With b null or empty, no view is called and a.a is skipped.
        if (b != null && !b.isEmpty()) {
            for (SourcesView view : b) {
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
            for (SourcesView view : b) {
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
            for (SourcesView view : b) {
                view.showLoading();
            }
            a.a(viewCommand);
        }
    }

    @Override
    public void showSources(@NotNull List<SourceItem> items, int position) {
        // position is forwarded as given and is not validated against the list size.
        SetItemsCommand viewCommand = new SetItemsCommand(items, position);
        a.b(viewCommand);
        if (b != null && !b.isEmpty()) {
            for (SourcesView view : b) {
                view.showSources(items, position);
            }
            a.a(viewCommand);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<SourcesView> {
        public final @StringRes int messageResId;
        ShowErrorResCommand(@StringRes int messageResId) {
            // Same tag and class as ShowErrorTextCommand. The two error commands differ only in
            // whether they carry a resource id or text.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(SourcesView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorTextCommand extends Y.b_2<SourcesView> {
        public final String message;
        ShowErrorTextCommand( @NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SourcesView view) {
            view.showToast(message);
        }
    }

    public class ShowProgressCommand extends Y.b_2<SourcesView> {
        ShowProgressCommand() {
            // Uses Z.a_2 like SetItemsCommand, unlike the error commands.
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(SourcesView view) {
            view.showLoading();
        }
    }

    public class SetItemsCommand extends Y.b_2<SourcesView> {
        public final List<SourceItem> items;
        public final int position;
        SetItemsCommand(@NotNull List<SourceItem> items, int position) {
            super("setItems", Z.a_2.class);
            // Holds the caller's list itself, so later changes to it reach a(view).
            this.items = items;
            this.position = position;
        }

        @Override
        public void a(SourcesView view) {
            view.showSources(items, position);
        }
    }
}
