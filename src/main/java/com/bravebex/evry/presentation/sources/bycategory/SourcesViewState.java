/*
 * Implements SourcesView as a Moxy view state that stands between the presenter and any attached
 * views. Each view method builds a command carrying its arguments and hands it to the shared queue
 * mViewCommands. It then calls the same method on each view in mViews and marks the command
 * applied. Each command's strategy decides which commands survive for views that attach later:
 * OneExecutionStateStrategy for the two error commands, AddToEndSingleStrategy for progress and
 * items.
 */
package com.bravebex.evry.presentation.sources.bycategory;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records each view command and forwards it to the currently attached mViews.
public class SourcesViewState extends MvpViewState<SourcesView> implements SourcesView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // mViewCommands.beforeApply receives the command before any view check. mViewCommands.afterApply is reached only when at least one
        // view was called.
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(messageResId);
        mViewCommands.beforeApply(viewCommand);
        // With mViews null or empty, no view is called and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (SourcesView view : mViews) {
                view.showToastFromResource(messageResId);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showToast( @NotNull String message) {
        // Follows the same sequence as showToastFromResource, with a text message instead of a
        // resource id.
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourcesView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showLoading() {
        // The progress command has no payload; a later call replaces the earlier queued one under
        // AddToEndSingleStrategy.
        ShowProgressCommand viewCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourcesView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showSources(@NotNull List<SourceItem> items, int position) {
        // Items and position go into the command unchanged; the list reference is stored, not
        // copied.
        SetItemsCommand viewCommand = new SetItemsCommand(items, position);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (SourcesView view : mViews) {
                view.showSources(items, position);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Replays a resource-id error by calling showToastFromResource; it is tagged "showError" like
     * ShowErrorTextCommand.
     */
    public class ShowErrorResCommand extends ViewCommand<SourcesView> {
        /**
         * A string resource id; the view resolves it to text.
         */
        public final @StringRes int messageResId;
        ShowErrorResCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SourcesView view) {
            view.showToastFromResource(messageResId);
        }
    }

    /**
     * Replays a plain-text error on a view via showToast, under the same tag and strategy as
     * ShowErrorResCommand.
     */
    public class ShowErrorTextCommand extends ViewCommand<SourcesView> {
        public final String message;
        ShowErrorTextCommand( @NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SourcesView view) {
            view.showToast(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SourcesView> {
        ShowProgressCommand() {
            // Uses AddToEndSingleStrategy like SetItemsCommand, unlike the error commands.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SourcesView view) {
            view.showLoading();
        }
    }

    /**
     * Carries the list and position so that a view attaching later can be given the same
     * showSources call. Moxy's AddToEndSingleStrategy keeps only the newest command of this class
     * in the queue.
     */
    public class SetItemsCommand extends ViewCommand<SourcesView> {
        public final List<SourceItem> items;
        public final int position;
        SetItemsCommand(@NotNull List<SourceItem> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(SourcesView view) {
            view.showSources(items, position);
        }
    }
}
