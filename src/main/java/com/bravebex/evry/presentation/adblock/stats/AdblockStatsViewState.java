package com.bravebex.evry.presentation.adblock.stats;

import androidx.annotation.StringRes;

import com.jjoe64.graphview.series.DataPoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method here keeps one order. It builds a command and passes it to a.b. Only when b
 * holds at least one view does it call each view directly and then pass that same command to a.a.
 * When b is null or empty, a.b is the only call made.
 */
public class AdblockStatsViewState extends Y.a_2<AdblockStatsView> implements AdblockStatsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        StatsShowErrorResCommand command = new StatsShowErrorResCommand(messageRes);
        a.b(command);

        // The null check comes first, so isEmpty() is never called on a null b.
        if (b != null && !b.isEmpty()) {
            for (AdblockStatsView view : b) {
                view.showToastFromResource(messageRes);
            }

            a.a(command);
        }
    }

    /**
     * Uses the tag "showError" with Z.c_2, the same pair as StatsShowErrorTextCommand.
     */
    public class StatsShowErrorResCommand extends Y.b_2<AdblockStatsView> {
        public final int messageRes;

        StatsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(AdblockStatsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        StatsShowErrorTextCommand command = new StatsShowErrorTextCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockStatsView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    /**
     * Same tag and class as StatsShowErrorResCommand, although this one carries a String instead
     * of a resource id.
     */
    public class StatsShowErrorTextCommand extends Y.b_2<AdblockStatsView> {
        public final String message;

        StatsShowErrorTextCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AdblockStatsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showStats(
        final int blockedThreats,
        final long scannedStorageSpace,
        final int scannedAppsCount
    ) {
        // The field names do not match the parameters. blockedThreats is stored as count,
        // scannedStorageSpace as timestamp, and scannedAppsCount as total.
        StatsShowAdBlockCountCommand command = new StatsShowAdBlockCountCommand(blockedThreats, scannedStorageSpace, scannedAppsCount);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockStatsView view : b) {
                view.showStats(blockedThreats, scannedStorageSpace, scannedAppsCount);
            }

            a.a(command);
        }
    }

    public class StatsShowAdBlockCountCommand extends Y.b_2<AdblockStatsView> {
        public final int count;
        public final long timestamp;
        public final int total;

        StatsShowAdBlockCountCommand(int count, long timestamp, int total) {
            super("showAdBlockCount", Z.a_2.class);
            this.count = count;
            this.timestamp = timestamp;
            this.total = total;
        }

        @Override
        public void a(AdblockStatsView mvpView) {
            // Fields go back in constructor order, so showStats gets the three original values in
            // their original places.
            mvpView.showStats(this.count, this.timestamp, this.total);
        }
    }

    @Override
    public void showChart(
        @NotNull final List<? extends DataPoint> values,
        final double maximal
    ) {
        // The tag "showDayQuantityStats" differs from the method name showChart.
        StatsShowDayQuantityStatsCommand command = new StatsShowDayQuantityStatsCommand(values, maximal);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (AdblockStatsView view : b) {
                view.showChart(values, maximal);
            }

            a.a(command);
        }
    }

    public class StatsShowDayQuantityStatsCommand extends Y.b_2<AdblockStatsView> {
        /**
         * Holds the caller's list object itself, not a copy. Changes made to that list later are
         * seen whenever a() runs.
         */
        public final List<? extends DataPoint> dataPoints;
        public final double maxValue;

        StatsShowDayQuantityStatsCommand(
            @NotNull List<? extends DataPoint> dataPoints,
            double maxValue
        ) {
            super("showDayQuantityStats", Z.a_2.class);
            this.dataPoints = dataPoints;
            this.maxValue = maxValue;
        }

        @Override
        public void a(AdblockStatsView mvpView) {
            mvpView.showChart(this.dataPoints, this.maxValue);
        }
    }
}
