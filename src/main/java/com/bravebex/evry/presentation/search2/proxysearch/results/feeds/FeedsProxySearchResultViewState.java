/*
 * Pairs each FeedsView method with a command class carrying its arguments and a tag that names it.
 * Three tags differ from their method: hideEmptyContainer is tagged showProgress, hideContainer
 * showBadConnection, and showToastFromResource and showToast share showError. The error and
 * success commands are one-shot. The progress, container, empty-result and items commands keep
 * only their newest instance for replay. Each method follows the same order: queue through
 * beforeApply, deliver to the attached views, then afterApply.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

/**
 * Records each view call as a command and forwards it to every attached view. viewCommands gets
 * each command first, so its strategy decides what is kept for mViews that attach later.
 */
public class FeedsProxySearchResultViewState extends MvpViewState<FeedsView>
        implements FeedsView {

    /**
     * Both error commands share the showError tag and use OneExecutionStateStrategy. beforeApply
     * queues the command and afterApply removes it once delivered. A toast raised with no view
     * attached is therefore shown once when a view next attaches, not on every reattach.
     */
    public class ShowErrorResIdCommand extends ViewCommand<FeedsView> {
        public final int resId;
        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }
        @Override
        public void apply(FeedsView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<FeedsView> {
        public final String text;
        ShowErrorTextCommand(@NotNull String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }
        @Override
        public void apply(FeedsView view) {
            view.showToast(text);
        }
    }

    /**
     * Recorded by hideEmptyContainer under the tag showProgress. AddToEndSingleStrategy drops any
     * earlier ShowProgressCommand, so a reattaching view replays at most one, the latest.
     */
    public class ShowProgressCommand extends ViewCommand<FeedsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.hideEmptyContainer();
        }
    }

    public class HideProgressCommand extends ViewCommand<FeedsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.hideProgress();
        }
    }

    /**
     * Recorded by hideContainer under the tag showBadConnection, replacing any earlier instance in
     * the queue.
     */
    public class ShowBadConnectionCommand extends ViewCommand<FeedsView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.hideContainer();
        }
    }

    public class ShowEmptyResultCommand extends ViewCommand<FeedsView> {
        ShowEmptyResultCommand() {
            super("showEmptyResult", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showEmptyResult();
        }
    }

    /**
     * One-shot like the error commands, so the success message is not repeated when the view is
     * recreated.
     */
    public class ShowSuccessAddFeedCommand extends ViewCommand<FeedsView> {
        ShowSuccessAddFeedCommand() {
            super("showSuccessAddFeed", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showSuccessAddFeed();
        }
    }

    /**
     * Holds the list reference as given. Each new SetItemsCommand drops the earlier one, so after
     * setItems with list A and then list B, a newly attached view replays only B.
     */
    public class SetItemsCommand extends ViewCommand<FeedsView> {
        public final List<SourceItem> items;
        SetItemsCommand(@NotNull List<SourceItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }
        @Override
        public void apply(FeedsView view) {
            view.setItems(items);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        // beforeApply runs even with no view attached, so the strategy can still queue the command
        // for replay on attach.
        mViewCommands.beforeApply(command);
        // mViews is null or empty before any view attaches. Both cases skip delivery and
        // afterApply.
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.showToastFromResource(resId);
            }
            // afterApply runs only when at least one view received the call. For this one-shot
            // command, that call is what removes it from the queue.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(text);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.showToast(text);
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideEmptyContainer() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.hideEmptyContainer();
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // HideProgressCommand and ShowProgressCommand are different classes, so both can sit in
        // the queue together. They replay in the order they were last recorded.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideContainer() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        // With no view attached, delivery is skipped but the command stays queued, so a view
        // attaching later still hides its container.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.hideContainer();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyResult() {
        ShowEmptyResultCommand command = new ShowEmptyResultCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.showEmptyResult();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSuccessAddFeed() {
        ShowSuccessAddFeedCommand command = new ShowSuccessAddFeedCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                view.showSuccessAddFeed();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(@NotNull List<SourceItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedsView view : mViews) {
                // Every attached view receives the same list instance.
                view.setItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }
}
