package com.bravebex.evry.presentation.sources.list;

import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records every view command and replays it to each attached view.
public class SourcesListViewState extends Y.a_2<SourcesListView> implements SourcesListView {
    /**
     * Every method here keeps one order: pass the new command to this.a.b, call the same method on
     * each attached view, then pass the command to this.a.a. With no attached view, only the first
     * call runs.
     */
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        this.a.b(command);
        Set<SourcesListView> views = this.b;
        // A null or empty view set skips both the forwarding loop and the call to this.a.a.
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.showToastFromResource(messageRes);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.a.b(command);
        Set<SourcesListView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.showToast(message);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.b(command);
        Set<SourcesListView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.showLoading();
            }

            this.a.a(command);
        }

    }

    @Override
    public void setItems(@NotNull List<SourceItem> items, int selectedItemId) {
        // The list and id go to the command unchanged; an empty list is passed on like any other.
        SourcesListViewState.SetItemsCommand command = new SourcesListViewState.SetItemsCommand(items, selectedItemId);
        this.a.b(command);
        Set<SourcesListView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.setItems(items, selectedItemId);
            }

            this.a.a(command);
        }

    }

    /**
     * The tag "showProgress" differs from the method this command replays, showLoading.
     */
    public class ShowProgressCommand extends Y.b_2<SourcesListView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(SourcesListView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list are what a
     * replay sees.
     */
    public class SetItemsCommand extends Y.b_2<SourcesListView> {
        public final List<SourceItem> items;
        public final int selectedItemId;

        SetItemsCommand(@NotNull List<SourceItem> items, int selectedItemId) {
            super("setItems", Z.a_2.class);
            this.items = items;
            this.selectedItemId = selectedItemId;
        }

        @Override
        public void a(SourcesListView mvpView) {
            mvpView.setItems(this.items, this.selectedItemId);
        }
    }

    /**
     * Both error commands use the tag "showError", so a text error and a resource error carry the
     * same tag.
     */
    public class ShowErrorMessageCommand extends Y.b_2<SourcesListView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SourcesListView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<SourcesListView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(SourcesListView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
