/*
 * Each of the four view methods wraps its arguments in a matching inner ViewCommand, hands it to
 * the mViewCommands queue and forwards the call to every view in mViews. The MvpViewState base
 * uses the queue to bring a view that attaches later up to date: it calls apply on each queued
 * command in order, and apply re-invokes the same view method with the stored arguments. The
 * strategy class each command passes to its super constructor sets how long it stays queued:
 * AddToEndSingleStrategy for progress and items, OneExecutionStateStrategy for both toast
 * commands.
 */
package com.bravebex.evry.presentation.sources.list;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records every view command and replays it to each attached view.
public class SourcesListViewState extends MvpViewState<SourcesListView> implements SourcesListView {
    /**
     * Every method here keeps one order: pass the new command to mViewCommands.beforeApply, call the same method on
     * each attached view, then pass the command to mViewCommands.afterApply. With no attached view, only the first
     * call runs.
     */
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);
        Set<SourcesListView> views = this.mViews;
        // A null or empty view set skips both the forwarding loop and the call to mViewCommands.afterApply.
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                // Live calls go straight to each view with the original arguments; command.apply
                // is not used on this path.
                view.showToastFromResource(messageRes);
            }

            // For OneExecutionStateStrategy commands, afterApply removes the command from the
            // queue. A toast sent while no view is attached therefore skips this line, stays
            // queued and is shown once when a view next attaches.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        Set<SourcesListView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SourcesListView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setItems(@NotNull List<SourceItem> items, int selectedItemId) {
        // AddToEndSingleStrategy drops any earlier command of the same class before appending.
        // Calling showLoading, setItems(a, 1) and setItems(b, 3) leaves [ShowProgressCommand,
        // SetItemsCommand(b, 3)], so a view attaching afterwards gets showLoading, then
        // setItems(b, 3) only.
        SourcesListViewState.SetItemsCommand command = new SourcesListViewState.SetItemsCommand(items, selectedItemId);
        mViewCommands.beforeApply(command);
        Set<SourcesListView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SourcesListView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SourcesListView view = iterator.next();
                view.setItems(items, selectedItemId);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Tagged "showProgress" and stores nothing; on replay, apply calls showLoading.
     */
    public class ShowProgressCommand extends ViewCommand<SourcesListView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SourcesListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class SetItemsCommand extends ViewCommand<SourcesListView> {
        public final List<SourceItem> items;
        public final int selectedItemId;

        SetItemsCommand(@NotNull List<SourceItem> items, int selectedItemId) {
            super("setItems", AddToEndSingleStrategy.class);
            // The list is kept by reference, not copied, so replay hands the view the same list
            // object, including any changes made to it after this call.
            this.items = items;
            this.selectedItemId = selectedItemId;
        }

        @Override
        public void apply(SourcesListView mvpView) {
            mvpView.setItems(this.items, this.selectedItemId);
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorResCommand; message is stored as passed and given
     * unchanged to showToast on replay.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SourcesListView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SourcesListView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SourcesListView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SourcesListView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
