/*
 * Queues and relays what the available-extensions presenter tells its view, so a view that
 * attaches later still gets the state it missed. Each view method wraps its arguments in a
 * ViewCommand, hands it to mViewCommands, calls the same method on the attached views, and leaves
 * it to the command's strategy whether the command stays queued. The items and the two screen
 * states persist across attaches, while both toast commands are one-shot.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Each call records its command first, then forwards it to the attached mViews.
public class AvailableExtensionListViewState extends MvpViewState<AvailableExtensionsView> implements AvailableExtensionsView {

    /**
     * One-shot command that replays showToast with the stored text; it shares the "showError" tag
     * with ShowErrorResourceCommand.
     */
    public class ShowErrorCommand extends ViewCommand<AvailableExtensionsView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            // OneExecutionStateStrategy drops the command once it has been applied, so the toast
            // is not shown again when a view reattaches.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableExtensionsView view) {
            view.showToast(this.message);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<AvailableExtensionsView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(AvailableExtensionsView view) {
            view.showToastFromResource(this.messageResId);
        }
    }

    /**
     * Queued by showEmptyView; apply replays showEmptyView on the view.
     */
    public class ShowProgressCommand extends ViewCommand<AvailableExtensionsView> {
        ShowProgressCommand() {
            // AddToEndSingleStrategy keeps only the newest command of this class in the queue, so
            // a view attaching later sees the last call rather than every call.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableExtensionsView view) {
            view.showEmptyView();
        }
    }

    public class SetItemsCommand extends ViewCommand<AvailableExtensionsView> {
        public final List<? extends AppExtensionItem> items;

        SetItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AvailableExtensionsView view) {
            view.setItems(this.items);
        }
    }

    /**
     * Queued by showLoading; apply replays showLoading on the view.
     */
    public class ShowEmptyPlaceholderCommand extends ViewCommand<AvailableExtensionsView> {
        ShowEmptyPlaceholderCommand() {
            super("showEmptyPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableExtensionsView view) {
            view.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowEmptyPlaceholderCommand command = new ShowEmptyPlaceholderCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and is replayed on the next attach.
        mViewCommands.beforeApply(command);
        Set<AvailableExtensionsView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.mViews) {
                view.showLoading();
            }
            // Under AddToEndSingleStrategy, afterApply leaves the command queued, so the latest
            // loading state survives for views that attach later.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(resId);
        mViewCommands.beforeApply(command);
        Set<AvailableExtensionsView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.mViews) {
                view.showToastFromResource(resId);
            }
            // For these one-shot commands, afterApply removes the command. It runs only when a
            // view got the call, so when mViews is null or empty the toast stays in the queue for
            // the first view to attach.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        Set<AvailableExtensionsView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyView() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        Set<AvailableExtensionsView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.mViews) {
                view.showEmptyView();
            }
            // Example: two showEmptyView calls with no view attached leave one ShowProgressCommand
            // queued, because the second call replaces the first.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(@NotNull List<? extends AppExtensionItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        Set<AvailableExtensionsView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AvailableExtensionsView view : this.mViews) {
                view.setItems(items);
            }
            // A later setItems call replaces this command in the queue, so only the newest list is
            // replayed.
            mViewCommands.afterApply(command);
        }
    }
}
