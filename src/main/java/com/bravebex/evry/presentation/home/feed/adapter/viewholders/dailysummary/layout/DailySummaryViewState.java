package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.YahooQuoteNet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is wrapped in a command whose a(view) repeats that call. The command goes to a,
 * then the call is applied directly to every view in b.
 */
public class DailySummaryViewState extends Y.a_2<DailySummaryView>
        implements DailySummaryView
{
    @Override
    public void showUserName(@NotNull final String message)
    {
        DailySummaryShowUserGreetingCommand command = new DailySummaryShowUserGreetingCommand(message);
        // a.b receives the command before any view is checked, even when b is null or empty.
        a.b(command);

        Set<DailySummaryView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : b)
            {
                view.showUserName(message);
            }
            // a.a runs only after at least one view in b got the call. With no views attached it
            // is skipped, as in every method below.
            a.a(command);
        }
    }

    @Override
    public void showMainPoints(@NotNull final List<String> overviewLines, final int paragraphsCount,
                               @NotNull final String timeText)
    {
        // paragraphsCount and timeText are stored in the command's number and title fields.
        DailySummaryShowBroadOverviewCommand command = new DailySummaryShowBroadOverviewCommand(overviewLines, paragraphsCount, timeText);
        a.b(command);

        Set<DailySummaryView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : b)
            {
                view.showMainPoints(overviewLines, paragraphsCount, timeText);
            }
            a.a(command);
        }
    }

    @Override
    public void showYahooQuotes(@NotNull final List<YahooQuoteNet> yahooQuotes)
    {
        DailySummaryShowStocksCommand command = new DailySummaryShowStocksCommand(yahooQuotes);
        a.b(command);

        Set<DailySummaryView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : b)
            {
                view.showYahooQuotes(yahooQuotes);
            }
            a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resourceId)
    {
        DailySummaryShowErrorResourceCommand command = new DailySummaryShowErrorResourceCommand(resourceId);
        a.b(command);

        Set<DailySummaryView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : b)
            {
                view.showToastFromResource(resourceId);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message)
    {
        DailySummaryShowErrorMessageCommand command = new DailySummaryShowErrorMessageCommand(message);
        a.b(command);

        Set<DailySummaryView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty())
        {
            for (DailySummaryView view : b)
            {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    public class DailySummaryShowUserGreetingCommand extends Y.b_2<DailySummaryView> {
        public final String message;

        DailySummaryShowUserGreetingCommand(@NotNull final String message) {
            // The tag "showUserGreeting" differs from the method name showUserName. Search by the
            // tag when tracing this command.
            super("showUserGreeting", Z.a_2.class);
            this.message = message;
        }

        @Override
        public void a(final DailySummaryView view) {
            view.showUserName(message);
        }
    }

    public class DailySummaryShowBroadOverviewCommand extends Y.b_2<DailySummaryView> {
        public final List<String> overviewLines;
        public final int number;
        public final String title;

        DailySummaryShowBroadOverviewCommand(@NotNull final List<String> overviewLines,
                                             final int number,
                                             @NotNull final String title) {
            // The tag "showBroadOverview" belongs to showMainPoints, not to a method of that name.
            super("showBroadOverview", Z.a_2.class);
            this.overviewLines = overviewLines;
            this.number = number;
            this.title = title;
        }

        @Override
        public void a(final DailySummaryView view) {
            view.showMainPoints(overviewLines, number, title);
        }
    }

    public class DailySummaryShowStocksCommand extends Y.b_2<DailySummaryView> {
        public final List<YahooQuoteNet> stocks;

        DailySummaryShowStocksCommand(@NotNull final List<YahooQuoteNet> stocks) {
            // The tag "showStocks" belongs to showYahooQuotes.
            super("showStocks", Z.a_2.class);
            this.stocks = stocks;
        }

        @Override
        public void a(final DailySummaryView view) {
            view.showYahooQuotes(stocks);
        }
    }

    public class DailySummaryShowErrorResourceCommand extends Y.b_2<DailySummaryView> {
        public final int messageRes;

        DailySummaryShowErrorResourceCommand(@StringRes final int resourceId) {
            // Both error commands share the tag "showError" and pass Z.c_2, while every other
            // command here passes Z.a_2.
            super("showError", Z.c_2.class);
            this.messageRes = resourceId;
        }

        @Override
        public void a(final DailySummaryView view) {
            view.showToastFromResource(messageRes);
        }
    }

    public class DailySummaryShowErrorMessageCommand extends Y.b_2<DailySummaryView> {
        public final String message;

        DailySummaryShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final DailySummaryView view) {
            view.showToast(message);
        }
    }
}
