/*
 * Records and replays the stats screen's view calls for the Moxy framework. Each AdblockStatsView
 * method wraps its arguments in a ViewCommand, whose tag and strategy decide how mViewCommands
 * keeps it. The two toast commands share the tag "showError" with OneExecutionStateStrategy, while
 * stats and chart use AddToEndSingleStrategy under their own tags. A command's apply repeats the
 * same view call from its stored fields, so a view can be given the call again later from
 * mViewCommands.
 */
package com.bravebex.evry.presentation.adblock.stats;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.jjoe64.graphview.series.DataPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here keeps one order. It builds a command and passes it to mViewCommands.beforeApply. Only when mViews
 * holds at least one view does it call each view directly and then pass that same command to mViewCommands.afterApply.
 * When mViews is null or empty, mViewCommands.beforeApply is the only call made.
 */
public class AdblockStatsViewState extends MvpViewState<AdblockStatsView> implements AdblockStatsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        // Building and registering the command first means mViewCommands records it even when no
        // view is attached yet.
        StatsShowErrorResCommand command = new StatsShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        // The null check comes first, so isEmpty() is never called on a null mViews.
        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockStatsView view : mViews) {
                view.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Uses the tag "showError" with OneExecutionStateStrategy, the same pair as StatsShowErrorTextCommand.
     */
    public class StatsShowErrorResCommand extends ViewCommand<AdblockStatsView> {
        /**
         * Resource id kept for apply, which passes it unchanged to showToastFromResource.
         */
        public final int messageRes;

        StatsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AdblockStatsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        StatsShowErrorTextCommand command = new StatsShowErrorTextCommand(message);
        // Same order as showToastFromResource: record first, then deliver to views only if any are
        // attached.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockStatsView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class StatsShowErrorTextCommand extends ViewCommand<AdblockStatsView> {
        public final String message;

        StatsShowErrorTextCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdblockStatsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showStats(
        final int blockedThreats,
        final long scannedStorageSpace,
        final int scannedAppsCount
    ) {
        // Values go in by position: blockedThreats is stored as count, scannedStorageSpace as
        // timestamp and scannedAppsCount as total.
        StatsShowAdBlockCountCommand command = new StatsShowAdBlockCountCommand(blockedThreats, scannedStorageSpace, scannedAppsCount);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockStatsView view : mViews) {
                view.showStats(blockedThreats, scannedStorageSpace, scannedAppsCount);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class StatsShowAdBlockCountCommand extends ViewCommand<AdblockStatsView> {
        public final int count;
        public final long timestamp;
        public final int total;

        StatsShowAdBlockCountCommand(int count, long timestamp, int total) {
            // The tag "showAdBlockCount" is not the method name showStats.
            super("showAdBlockCount", AddToEndSingleStrategy.class);
            this.count = count;
            this.timestamp = timestamp;
            this.total = total;
        }

        @Override
        public void apply(AdblockStatsView mvpView) {
            // Reads the fields back in the same order, so showStats(3, 4096L, 7) recorded here is
            // replayed to a view as showStats(3, 4096L, 7).
            mvpView.showStats(this.count, this.timestamp, this.total);
        }
    }

    @Override
    public void showChart(
        @NotNull final List<? extends DataPoint> values,
        final double maximal
    ) {
        // The command keeps the caller's list reference, not a copy, so changes made to that list
        // afterwards show up when the command is applied later.
        StatsShowDayQuantityStatsCommand command = new StatsShowDayQuantityStatsCommand(values, maximal);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockStatsView view : mViews) {
                // All attached views are handed the same list instance and the same maximal value.
                view.showChart(values, maximal);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class StatsShowDayQuantityStatsCommand extends ViewCommand<AdblockStatsView> {
        public final List<? extends DataPoint> dataPoints;
        /**
         * Passed through unchanged as showChart's maximal argument.
         */
        public final double maxValue;

        StatsShowDayQuantityStatsCommand(
            @NotNull List<? extends DataPoint> dataPoints,
            double maxValue
        ) {
            // The tag "showDayQuantityStats" is not the method name showChart.
            super("showDayQuantityStats", AddToEndSingleStrategy.class);
            this.dataPoints = dataPoints;
            this.maxValue = maxValue;
        }

        @Override
        public void apply(AdblockStatsView mvpView) {
            mvpView.showChart(this.dataPoints, this.maxValue);
        }
    }
}
