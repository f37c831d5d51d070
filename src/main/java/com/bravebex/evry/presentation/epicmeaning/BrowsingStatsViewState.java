/*
 * Records the browsing-stats view calls as Moxy commands and forwards them to attached views. The
 * two toast methods go through commands tagged "showError" with OneExecutionStateStrategy, so a
 * toast is held until it has been applied once. The ad-block count goes through
 * AddToEndSingleStrategy, so the latest count is kept and replayed to views that attach later.
 */
package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;



import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class BrowsingStatsViewState extends MvpViewState<BrowsingStatsView> implements BrowsingStatsView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        // The resource id becomes ShowErrorResourceCommand's messageRes and is passed unchanged to
        // each view.
        BrowsingStatsViewState.ShowErrorResourceCommand command = new BrowsingStatsViewState.ShowErrorResourceCommand(stringResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (BrowsingStatsView view : mViews) {
                view.showToastFromResource(stringResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String stringResId) {
        // The String parameter stringResId is stored as ShowErrorMessageCommand's message and
        // passed to each view's showToast.
        BrowsingStatsViewState.ShowErrorMessageCommand command = new BrowsingStatsViewState.ShowErrorMessageCommand(stringResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {

            for (BrowsingStatsView view : mViews) {
                view.showToast(stringResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAdBlockCount(int adCount, long nextRunMillis, int interval) {
        BrowsingStatsViewState.ShowAdBlockCountCommand command = new BrowsingStatsViewState.ShowAdBlockCountCommand(adCount, nextRunMillis, interval);
        // The command is handed to mViewCommands.beforeApply before any view is called, even when none is attached.
        mViewCommands.beforeApply(command);
        // With a null or empty view set, no view receives the stats and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {

            for (BrowsingStatsView view : mViews) {
                view.showAdBlockCount(adCount, nextRunMillis, interval);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the three ad-block values so the call can be replayed in the same argument order; with
     * AddToEndSingleStrategy a newer command replaces an earlier one, so after counts 3 then 5 a
     * later-attached view receives only 5.
     */
    public class ShowAdBlockCountCommand extends ViewCommand<BrowsingStatsView> {
        public final int count;
        public final long nextRunMillis;
        public final int interval;

        ShowAdBlockCountCommand(int adCount, long nextRunMillis, int interval) {
            // Unlike the error commands, which use OneExecutionStateStrategy, this command uses AddToEndSingleStrategy.
            super("showAdBlockCount", AddToEndSingleStrategy.class);
            // adCount is stored as count, while nextRunMillis (long) and interval (int) keep their
            // names.
            this.count = adCount;
            this.nextRunMillis = nextRunMillis;
            this.interval = interval;
        }

        @Override
        public void apply(BrowsingStatsView mvpView) {
            mvpView.showAdBlockCount(count, nextRunMillis, interval);
        }
    }

    /**
     * This class shares the "showError" tag and OneExecutionStateStrategy class with ShowErrorMessageCommand.
     */
    public class ShowErrorResourceCommand extends ViewCommand<BrowsingStatsView> {
        public final int messageRes;

        ShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(BrowsingStatsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    /**
     * Carries message text for showToast, with the same "showError" tag and
     * OneExecutionStateStrategy as the resource variant, so either error kind is delivered once.
     */
    public class ShowErrorMessageCommand extends ViewCommand<BrowsingStatsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BrowsingStatsView mvpView) {
            mvpView.showToast(message);
        }
    }
}
