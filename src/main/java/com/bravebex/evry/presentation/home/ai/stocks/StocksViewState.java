/*
 * Turns each of the three StocksView calls into a ViewCommand. Each is recorded with beforeApply,
 * forwarded to every attached view and then passed to afterApply. With no view attached, a method
 * stops after recording, so the command waits for replay. setItems uses AddToEndSingleStrategy, so
 * only the latest quotes and total are kept. The two toast commands are one-shot and share the
 * showError tag.
 */
package com.bravebex.evry.presentation.home.ai.stocks;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.YahooQuoteNet;

import java.util.List;

import org.jetbrains.annotations.NotNull;



public class StocksViewState extends MvpViewState<StocksView> implements StocksView {
    @Override
    public void showToastFromResource(@StringRes int toastResourceId) {
        final ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(toastResourceId);
        mViewCommands.beforeApply(showErrorResourceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StocksView view : mViews) {
            view.showToastFromResource(toastResourceId);
        }

        mViewCommands.afterApply(showErrorResourceCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        final ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StocksView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void setItems(@NotNull List<YahooQuoteNet> quotes, int total) {
        final SetItemsCommand setItemsCommand = new SetItemsCommand(quotes, total);
        mViewCommands.beforeApply(setItemsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StocksView view : mViews) {
            view.setItems(quotes, total);
        }

        // Runs only after delivery, so a one-shot toast command is dropped here and is not shown
        // again on reattach.
        mViewCommands.afterApply(setItemsCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<StocksView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StocksView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<StocksView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(StocksView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    /**
     * Keeps the quote list reference and the total together, so replay restores both in one call.
     * For example, setItems(q1, 10) then setItems(q2, 25) leaves only (q2, 25).
     */
    public class SetItemsCommand extends ViewCommand<StocksView> {
        public final List<YahooQuoteNet> quotes;
        public final int total;

        SetItemsCommand(
                @NotNull final List<YahooQuoteNet> quotes,
                final int total
        ) {
            super("setItems", AddToEndSingleStrategy.class);
            this.quotes = quotes;
            this.total = total;
        }

        @Override
        public void apply(StocksView mvpView) {
            mvpView.setItems(quotes, total);
        }
    }
}
