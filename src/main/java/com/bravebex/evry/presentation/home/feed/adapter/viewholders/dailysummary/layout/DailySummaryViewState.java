/*
 * Stands between the daily summary presenter and its views, recording each view call as a command
 * as well as forwarding it. mViewCommands and mViews, inherited from MvpViewState, are the shared
 * state: every method queues its command first, then calls the attached views, then reports
 * completion. Each command's apply repeats the original call with the stored arguments, which is
 * how a queued command reaches a view that attaches later. Display commands use
 * AddToEndSingleStrategy and the two error commands use OneExecutionStateStrategy, which decides
 * how long each stays queued.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.YahooQuoteNet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is wrapped in a command whose a(view) repeats that call. The command goes to a,
 * then the call is applied directly to every view in mViews.
 */
public class DailySummaryViewState extends MvpViewState<DailySummaryView>
        implements DailySummaryView
{
    /**
     * The message reference goes unchanged into the command and to each view, so a replay shows
     * the same string as the live call.
     */
    @Override
    public void showUserName(@NotNull final String message)
    {
        DailySummaryShowUserGreetingCommand command = new DailySummaryShowUserGreetingCommand(message);
        // mViewCommands.beforeApply receives the command before any view is checked, even when mViews is null or empty.
        mViewCommands.beforeApply(command);

        Set<DailySummaryView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : mViews)
            {
                view.showUserName(message);
            }
            // mViewCommands.afterApply runs only after at least one view in mViews got the call. With no mViews attached it
            // is skipped, as in every method below.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps paragraphsCount in its number field and timeText in title. apply passes
     * them back in the same positions, so for lines L, 3 and text T a replay calls
     * showMainPoints(L, 3, T) exactly as here.
     */
    @Override
    public void showMainPoints(@NotNull final List<String> overviewLines, final int paragraphsCount,
                               @NotNull final String timeText)
    {
        DailySummaryShowBroadOverviewCommand command = new DailySummaryShowBroadOverviewCommand(overviewLines, paragraphsCount, timeText);
        mViewCommands.beforeApply(command);

        Set<DailySummaryView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : mViews)
            {
                view.showMainPoints(overviewLines, paragraphsCount, timeText);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showYahooQuotes(@NotNull final List<YahooQuoteNet> yahooQuotes)
    {
        // Only the list reference is stored, so if the caller later changes that list, a replay
        // shows the changed contents rather than those at call time.
        DailySummaryShowStocksCommand command = new DailySummaryShowStocksCommand(yahooQuotes);
        mViewCommands.beforeApply(command);

        Set<DailySummaryView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : mViews)
            {
                view.showYahooQuotes(yahooQuotes);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resourceId)
    {
        // resourceId is marked @StringRes, so it is expected to be an Android string resource id;
        // no check is made here.
        DailySummaryShowErrorResourceCommand command = new DailySummaryShowErrorResourceCommand(resourceId);
        mViewCommands.beforeApply(command);

        Set<DailySummaryView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : mViews)
            {
                view.showToastFromResource(resourceId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message)
    {
        DailySummaryShowErrorMessageCommand command = new DailySummaryShowErrorMessageCommand(message);
        // With OneExecutionStateStrategy the library drops the command on afterApply. Since
        // afterApply is skipped when no view is attached, an error raised then stays queued and is
        // shown once to the next view that attaches.
        mViewCommands.beforeApply(command);

        Set<DailySummaryView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : mViews)
            {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays showUserName with the saved message under the tag showUserGreeting. With
     * AddToEndSingleStrategy a new command of this class replaces any older one in the queue, so
     * only the latest name is replayed.
     */
    public class DailySummaryShowUserGreetingCommand extends ViewCommand<DailySummaryView> {
        public final String message;

        DailySummaryShowUserGreetingCommand(@NotNull final String message) {
            super("showUserGreeting", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final DailySummaryView view) {
            view.showUserName(message);
        }
    }

    /**
     * Holds the three showMainPoints arguments, with number as the paragraph count and title as
     * the time text. As with the other AddToEndSingleStrategy commands, only the latest one of
     * this class stays queued.
     */
    public class DailySummaryShowBroadOverviewCommand extends ViewCommand<DailySummaryView> {
        public final List<String> overviewLines;
        public final int number;
        public final String title;

        DailySummaryShowBroadOverviewCommand(@NotNull final List<String> overviewLines,
                                             final int number,
                                             @NotNull final String title) {
            super("showBroadOverview", AddToEndSingleStrategy.class);
            this.overviewLines = overviewLines;
            this.number = number;
            this.title = title;
        }

        @Override
        public void apply(final DailySummaryView view) {
            view.showMainPoints(overviewLines, number, title);
        }
    }

    /**
     * Replays showYahooQuotes with the saved list; a newer quote list replaces the queued one.
     */
    public class DailySummaryShowStocksCommand extends ViewCommand<DailySummaryView> {
        public final List<YahooQuoteNet> stocks;

        DailySummaryShowStocksCommand(@NotNull final List<YahooQuoteNet> stocks) {
            super("showStocks", AddToEndSingleStrategy.class);
            this.stocks = stocks;
        }

        @Override
        public void apply(final DailySummaryView view) {
            view.showYahooQuotes(stocks);
        }
    }

    /**
     * Replays showToastFromResource with the saved resource id.
     */
    public class DailySummaryShowErrorResourceCommand extends ViewCommand<DailySummaryView> {
        public final int messageRes;

        DailySummaryShowErrorResourceCommand(@StringRes final int resourceId) {
            // Both error commands share the tag "showError" and pass OneExecutionStateStrategy, while every other
            // command here passes AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = resourceId;
        }

        @Override
        public void apply(final DailySummaryView view) {
            view.showToastFromResource(messageRes);
        }
    }

    /**
     * Replays showToast with the saved text. Like the resource variant, it stays queued only until
     * a view has received it.
     */
    public class DailySummaryShowErrorMessageCommand extends ViewCommand<DailySummaryView> {
        public final String message;

        DailySummaryShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final DailySummaryView view) {
            view.showToast(message);
        }
    }
}
