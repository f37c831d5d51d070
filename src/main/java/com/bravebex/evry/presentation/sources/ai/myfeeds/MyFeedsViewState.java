/*
 * Implements MyFeedsView so that each call becomes a ViewCommand, which is queued, sent to all
 * attached views and then marked applied. The showItems call with its list and state is kept as
 * replayable state for views attaching later. The two toast calls are one-shot: they wait while no
 * view is attached and are dropped after one delivery.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MyFeedsViewState extends MvpViewState<MyFeedsView> implements MyFeedsView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(stringResId);
        // Queued before the view check, so a toast raised with no attached view still reaches the
        // next view that attaches.
        mViewCommands.beforeApply(command);
        final Set<MyFeedsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (MyFeedsView view : views) {
                view.showToastFromResource(stringResId);
            }
            // Skipped when no view was attached, which keeps the one-shot command pending.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorCommand command = new ShowErrorCommand(text);
        mViewCommands.beforeApply(command);
        final Set<MyFeedsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (MyFeedsView view : views) {
                view.showToast(text);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(@NotNull List<MyFeedItem> items, int state) {
        // The command stores both the list and the state integer. AddToEndSingleStrategy replaces
        // any earlier showItems command, so only the latest pair is replayed.
        SetItemsCommand command = new SetItemsCommand(items, state);
        mViewCommands.beforeApply(command);
        final Set<MyFeedsView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (MyFeedsView view : views) {
                view.showItems(items, state);
            }
            // afterApply runs only after delivery to at least one view. The items command stays
            // queued for views that attach later.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the caller's list by reference, so later changes to that list change what is replayed.
     */
    public class SetItemsCommand extends ViewCommand<MyFeedsView> {
        public final List<MyFeedItem> items;
        /**
         * Holds the state argument from showItems and passes it back as the second argument on
         * replay.
         */
        public final int position;

        SetItemsCommand(@NotNull List<MyFeedItem> items, int state) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = state;
        }

        @Override
        public void apply(MyFeedsView view) {
            view.showItems(items, position);
        }
    }

    /**
     * Both error command classes use the tag showError and OneExecutionStateStrategy, so each
     * message is shown once and never replayed.
     */
    public class ShowErrorResIdCommand extends ViewCommand<MyFeedsView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MyFeedsView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MyFeedsView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyFeedsView view) {
            view.showToast(message);
        }
    }
}
