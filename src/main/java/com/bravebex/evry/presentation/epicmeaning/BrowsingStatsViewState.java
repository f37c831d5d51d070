package com.bravebex.evry.presentation.epicmeaning;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import Z.c_2;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class BrowsingStatsViewState extends a_2<BrowsingStatsView> implements BrowsingStatsView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        BrowsingStatsViewState.ShowErrorResourceCommand command = new BrowsingStatsViewState.ShowErrorResourceCommand(stringResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (BrowsingStatsView view : b) {
                view.showToastFromResource(stringResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String stringResId) {
        BrowsingStatsViewState.ShowErrorMessageCommand command = new BrowsingStatsViewState.ShowErrorMessageCommand(stringResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {

            for (BrowsingStatsView view : b) {
                view.showToast(stringResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showAdBlockStats(int adCount, long nextRunMillis, int interval) {
        BrowsingStatsViewState.ShowAdBlockCountCommand command = new BrowsingStatsViewState.ShowAdBlockCountCommand(adCount, nextRunMillis, interval);
        // The command is handed to a.b before any view is called, even when none is attached.
        a.b(command);
        // With a null or empty view set, no view receives the stats and a.a is skipped.
        if (b != null && !b.isEmpty()) {

            for (BrowsingStatsView view : b) {
                view.showAdBlockStats(adCount, nextRunMillis, interval);
            }

            a.a(command);
        }
    }

    /**
     * All three values are captured at call time, so a replay shows them exactly as they were
     * first passed.
     */
    public class ShowAdBlockCountCommand extends b_2<BrowsingStatsView> {
        public final int count;
        public final long nextRunMillis;
        public final int interval;

        ShowAdBlockCountCommand(int adCount, long nextRunMillis, int interval) {
            // Unlike the error commands, which use c_2, this command uses Z.a_2.
            super("showAdBlockCount", Z.a_2.class);
            this.count = adCount;
            this.nextRunMillis = nextRunMillis;
            this.interval = interval;
        }

        @Override
        public void a(BrowsingStatsView mvpView) {
            mvpView.showAdBlockStats(count, nextRunMillis, interval);
        }
    }

    /**
     * This class shares the "showError" tag and c_2 class with ShowErrorMessageCommand.
     */
    public class ShowErrorResourceCommand extends b_2<BrowsingStatsView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(BrowsingStatsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends b_2<BrowsingStatsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(BrowsingStatsView mvpView) {
            mvpView.showToast(message);
        }
    }
}
