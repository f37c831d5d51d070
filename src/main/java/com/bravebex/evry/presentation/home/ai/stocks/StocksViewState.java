package com.bravebex.evry.presentation.home.ai.stocks;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.YahooQuoteNet;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;

import strategy.RetainedStrategy;
import strategy.OneShotStrategy;

/**
 * Turns StocksView calls into commands. It follows the same order as HomeViewState: record,
 * deliver to attached views, then finish with afterApply.
 */
public class StocksViewState extends MvpViewState<StocksView> implements StocksView {
    @Override
    public void showToastFromResource(@StringRes int toastResourceId) {
        final ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(toastResourceId);
        viewCommands.beforeApply(showErrorResourceCommand);

        // With no views attached, the command stays queued from beforeApply and afterApply is
        // never called.
        if (views == null || views.isEmpty()) {
            return;
        }

        for (StocksView view : views) {
            view.showToastFromResource(toastResourceId);
        }

        viewCommands.afterApply(showErrorResourceCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        final ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (StocksView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showItems(@NotNull List<YahooQuoteNet> quotes, int total) {
        // The total travels with the quotes in one retained command, so a replay restores both
        // together.
        final SetItemsCommand setItemsCommand = new SetItemsCommand(quotes, total);
        viewCommands.beforeApply(setItemsCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (StocksView view : views) {
            view.showItems(quotes, total);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<StocksView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            // This command shares the showError tag with ShowErrorResourceCommand below.
            super("showError", OneShotStrategy.class);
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
            super("showError", OneShotStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(StocksView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    public class SetItemsCommand extends ViewCommand<StocksView> {
        public final List<YahooQuoteNet> quotes;
        public final int total;

        SetItemsCommand(
                @NotNull final List<YahooQuoteNet> quotes,
                final int total
        ) {
            super("setItems", RetainedStrategy.class);
            // The quote list is stored by reference, so changes made to it after this call appear
            // on replay.
            this.quotes = quotes;
            this.total = total;
        }

        @Override
        public void apply(StocksView mvpView) {
            mvpView.showItems(quotes, total);
        }
    }
}
