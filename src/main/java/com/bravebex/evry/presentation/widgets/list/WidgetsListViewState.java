package com.bravebex.evry.presentation.widgets.list;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.bravebex.evry.model.data.FeedDeck;

import Y.a_2;
import Y.b_2;

// Records each command for replay and forwards it to the attached views.
public class WidgetsListViewState extends a_2<WidgetListView> implements WidgetListView {
    @Override
    public void showToastFromResource(@StringRes int stringRes) {
        // The command goes to a before the view check, so this happens even when no view is
        // attached.
        ShowErrorResCommand command = new ShowErrorResCommand(stringRes);
        a.b(command);

        // With no attached views, return here, so neither a.a nor any view method runs.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views get the raw arguments directly rather than through the command's a method.
        for(WidgetListView view: b) {
            view.showToastFromResource(stringRes);
        }

        // Reached only after every attached view has handled the call.
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(WidgetListView view: b) {
            view.showToast(error);
        }

        a.a(command);
    }



    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(WidgetListView view: b) {
            view.showLoading();
        }

        a.a(command);
    }

    @Override
    public void showItems(@NotNull List<? extends FeedDeck> list) {
        // This command uses the tag "setSpaceItems", unlike setItems below, which uses "setItems".
        ShowSpaceItemsCommand command = new ShowSpaceItemsCommand(list);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(WidgetListView view: b) {
            view.showItems(list);
        }

        a.a(command);
    }

    @Override
    public void showEmptyState() {
        HideProgressCommand command = new HideProgressCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(WidgetListView view: b) {
            view.showEmptyState();
        }

        a.a(command);
    }

    @Override
    public void setItems(@NotNull List<? extends FeedDeck> list) {
        SetItemsCommand command = new SetItemsCommand(list);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(WidgetListView view: b) {
            view.setItems(list);
        }

        a.a(command);
    }

    /**
     * Shares the tag "showError" and the strategy class with ShowErrorResCommand.
     */
    public class ShowErrorMessageCommand extends b_2<WidgetListView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message){
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorResCommand extends b_2<WidgetListView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes){
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowProgressCommand extends b_2<WidgetListView> {

        ShowProgressCommand(){
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends b_2<WidgetListView> {

        HideProgressCommand(){
            super("showError", Z.c_2.class);
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowSpaceItemsCommand extends b_2<WidgetListView> {
        public final List<? extends FeedDeck> items;

        ShowSpaceItemsCommand(@NotNull List<? extends FeedDeck> items){
            super("setSpaceItems", Z.a_2.class);
            // Keeps the caller's list reference, not a copy, so later changes to that list show
            // when a runs.
            this.items = items;
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class SetItemsCommand extends b_2<WidgetListView> {
        public final List<? extends FeedDeck> items;

        SetItemsCommand(@NotNull List<? extends FeedDeck> items){
            super("setItems", Z.a_2.class);
            // Keeps the caller's list reference, not a copy, so later changes to that list show
            // when a runs.
            this.items = items;
        }

        @Override
        public void a(WidgetListView mvpView) {
            mvpView.setItems(items);
        }
    }

}
