/*
 * Implements TopicSourcesView as a Moxy view state. Each of the four view methods wraps its
 * arguments in a command object and passes it to the shared command queue mViewCommands. It then
 * forwards the call to every view in mViews and reports completion to the queue. Each command's
 * strategy decides whether it is replayed to a view that attaches later: the error commands use
 * OneExecutionStateStrategy, and the progress and list commands use AddToEndSingleStrategy.
 */
package com.bravebex.evry.presentation.sources.ai.topics;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

// Records each view command and forwards it to the currently attached mViews.
public class TopicSourcesListViewState extends MvpViewState<TopicSourcesView> implements TopicSourcesView {
    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // The command goes to mViewCommands.beforeApply even when no view is attached. mViewCommands.afterApply runs only after every
        // attached view has handled the call.
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(messageResId);
        mViewCommands.beforeApply(viewCommand);
        // A null or empty mViews skips both the view calls and mViewCommands.afterApply.
        if (mViews != null && !mViews.isEmpty()) {
            for (TopicSourcesView view : mViews) {
                view.showToastFromResource(messageResId);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showToast( @NotNull String message) {
        // Same order as showToastFromResource: queue first, then the views, then afterApply only
        // if a view was present.
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (TopicSourcesView view : mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowProgressCommand viewCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (TopicSourcesView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showSources( @NotNull List<SourceItem> items, int position) {
        // The command keeps the list reference itself, not a copy, so later changes to that list
        // show up if the command is replayed.
        SetItemsCommand viewCommand = new SetItemsCommand(items, position);
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (TopicSourcesView view : mViews) {
                view.showSources(items, position);
            }
            mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued form of a resource-based error message; apply replays it on a view by calling
     * showToastFromResource with the stored id.
     */
    public class ShowErrorResCommand extends ViewCommand<TopicSourcesView> {
        /**
         * Android string resource id, resolved by the view, not here.
         */
        public final int messageResId;
        ShowErrorResCommand(@StringRes int messageResId) {
            // Shares the tag "showError" and the class OneExecutionStateStrategy with ShowErrorTextCommand, so the two
            // error commands differ only in payload.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(TopicSourcesView view) {
            view.showToastFromResource(messageResId);
        }
    }

    /**
     * Text counterpart of ShowErrorResCommand; apply calls showToast with the stored message.
     */
    public class ShowErrorTextCommand extends ViewCommand<TopicSourcesView> {
        public final String message;
        ShowErrorTextCommand( @NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TopicSourcesView view) {
            view.showToast(message);
        }
    }

    /**
     * Holds no data; apply just calls showLoading on the view.
     */
    public class ShowProgressCommand extends ViewCommand<TopicSourcesView> {
        ShowProgressCommand() {
            // Uses AddToEndSingleStrategy, as SetItemsCommand does, not the OneExecutionStateStrategy used by the error commands.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopicSourcesView view) {
            view.showLoading();
        }
    }

    /**
     * Stores the list and position so that replaying it on a newly attached view calls showSources
     * with the same arguments. Under AddToEndSingleStrategy, Moxy keeps only the latest command of
     * this class in the queue.
     */
    public class SetItemsCommand extends ViewCommand<TopicSourcesView> {
        public final List<SourceItem> items;
        public final int position;
        SetItemsCommand( @NotNull List<SourceItem> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(TopicSourcesView view) {
            view.showSources(items, position);
        }
    }
}
