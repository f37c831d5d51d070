/*
 * Each view method wraps its call in a Command that holds a lambda. send queues the Command under
 * its tag and strategy, then replays it on the attached views. Items and loading are kept as
 * state, while toasts are run once.
 */
package tickers;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem;

import java.util.List;

/**
 * The view state of TickersPresenter and TickersLayoutPresenter: each call is recorded as a command
 * and passed on to every attached TickerListView.
 */
public class TickerListViewState extends MvpViewState<TickerListView> implements TickerListView {

    @Override
    public void showItems(List<InstrumentItem> items, int total) {
        // AddToEndSingleStrategy keeps this command queued as state, so a view that attaches later
        // still gets the items and their total.
        send(new Command("showItems", AddToEndSingleStrategy.class, view -> view.showItems(items, total)));
    }

    @Override
    public void showLoading() {
        send(new Command("showLoading", AddToEndSingleStrategy.class, TickerListView::showLoading));
    }

    @Override
    public void showToastFromResource(int resourceId) {
        send(new Command("showToast", OneExecutionStateStrategy.class, view -> view.showToastFromResource(resourceId)));
    }

    @Override
    public void showToast(String message) {
        send(new Command("showToast", OneExecutionStateStrategy.class, view -> view.showToast(message)));
    }

    /**
     * The command is recorded even when no view is attached, so a view that attaches later gets it.
     */
    private void send(Command command) {
        mViewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply, so the strategy's
        // after-apply step runs only once the command has reached a view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (TickerListView view : mViews) {
            command.apply(view);
        }
        // This is where OneExecutionStateStrategy drops a toast from the queue, so a toast that
        // has been shown is not replayed to later views.
        mViewCommands.afterApply(command);
    }

    /**
     * A single Command class serves every method: the tag and strategy control the queue, and the
     * stored lambda is the call made on each view.
     */
    private static class Command extends ViewCommand<TickerListView> {
        private final java.util.function.Consumer<TickerListView> call;

        Command(String tag, Class<? extends StateStrategy> strategy, java.util.function.Consumer<TickerListView> call) {
            super(tag, strategy);
            this.call = call;
        }

        @Override
        public void apply(TickerListView view) {
            call.accept(view);
        }
    }
}
