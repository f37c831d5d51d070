/*
 * Implements WidgetListView by turning each call into a command object, passing it through the
 * library's command queue, and then calling the same method on every attached view. Each command
 * carries a tag and a strategy. Error toasts use a one-shot strategy, while the loading, item and
 * connection-error commands use AddToEndSingleStrategy, so kept commands can be replayed to views
 * that attach later. The nested command classes hold each call's arguments and replay them through
 * apply.
 */
package com.bravebex.evry.presentation.widgets.list;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.bravebex.evry.model.data.FeedDeck;


// Records each command for replay and forwards it to the attached views.
public class WidgetsListViewState extends MvpViewState<WidgetListView> implements WidgetListView {
    @Override
    public void showToastFromResource(@StringRes int stringRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(stringRes);
        // beforeApply runs before the empty-view check, so the command enters the queue even when
        // no view is attached and can be replayed to one that attaches later.
        mViewCommands.beforeApply(command);

        // With no attached views, return here, so neither mViewCommands.afterApply nor any view method runs.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.showToastFromResource(stringRes);
        }

        // afterApply runs only after every attached view has been called. For the one-shot error
        // commands, this is where the strategy can drop the command from the queue.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.showToast(error);
        }

        mViewCommands.afterApply(command);
    }



    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showItems(@NotNull List<? extends FeedDeck> list) {
        // The command keeps the same list reference that the views receive. Nothing is copied
        // here, so later changes to that list show up on replay.
        ShowSpaceItemsCommand command = new ShowSpaceItemsCommand(list);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.showItems(list);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        // showConnectionError is recorded as a HideProgressCommand, which shares the showProgress
        // tag with ShowProgressCommand and replays showConnectionError.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.showConnectionError();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setItems(@NotNull List<? extends FeedDeck> list) {
        // setItems gets its own SetItemsCommand with tag setItems. That is distinct in both class
        // and tag from the setSpaceItems command that showItems records, so both can sit in the
        // queue at once.
        SetItemsCommand command = new SetItemsCommand(list);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WidgetListView view: mViews) {
            view.setItems(list);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<WidgetListView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message){
            // Shares the tag showError with ShowErrorResCommand. With OneExecutionStateStrategy,
            // the toast runs once, on the views present or the next one to attach, and is not
            // replayed after that.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<WidgetListView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes){
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowProgressCommand extends ViewCommand<WidgetListView> {

        ShowProgressCommand(){
            // AddToEndSingleStrategy keeps only the latest command of this kind in the queue, so
            // repeated showLoading calls leave a single entry to replay.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<WidgetListView> {

        HideProgressCommand(){
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.showConnectionError();
        }
    }

    public class ShowSpaceItemsCommand extends ViewCommand<WidgetListView> {
        public final List<? extends FeedDeck> items;

        ShowSpaceItemsCommand(@NotNull List<? extends FeedDeck> items){
            // Stores the list exactly as given. The tag setSpaceItems differs from the method name
            // showItems that apply calls.
            super("setSpaceItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class SetItemsCommand extends ViewCommand<WidgetListView> {
        public final List<? extends FeedDeck> items;

        SetItemsCommand(@NotNull List<? extends FeedDeck> items){
            // Holds the latest list passed to setItems so that apply can hand the same reference
            // back to a view on replay.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(WidgetListView mvpView) {
            mvpView.setItems(items);
        }
    }

}
