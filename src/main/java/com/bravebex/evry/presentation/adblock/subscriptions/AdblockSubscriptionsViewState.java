/*
 * Records and replays the subscriptions screen's view calls for the Moxy framework. Each
 * AdblockSubscriptionsView method packs its arguments into a ViewCommand, hands it to
 * mViewCommands and forwards the call to any attached views. Toast and progress commands use
 * OneExecutionStateStrategy, while the subscription list uses AddToEndSingleStrategy. Each
 * command's apply repeats the original view call from its stored fields.
 */
package com.bravebex.evry.presentation.adblock.subscriptions;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds a command and passes it to mViewCommands.beforeApply. Only if mViews is non-null and non-empty does it
 * call every view in mViews and then pass the same command to mViewCommands.afterApply. Otherwise mViewCommands.beforeApply is the only call.
 */
public class AdblockSubscriptionsViewState
    extends MvpViewState<AdblockSubscriptionsView>
    implements AdblockSubscriptionsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        // The command is registered before the views are checked, so it is recorded even with no
        // view attached.
        SubscriptionsShowErrorResCommand command = new SubscriptionsShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        // Checking null before isEmpty() keeps a null mViews from throwing.
        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockSubscriptionsView view : mViews) {
                view.showToastFromResource(messageRes);
            }

            // Reached only after the loop has delivered the toast to every attached view.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with SubscriptionsShowErrorTextCommand.
     */
    public class SubscriptionsShowErrorResCommand extends ViewCommand<AdblockSubscriptionsView> {
        /**
         * Resource id stored for apply, which passes it on unchanged.
         */
        public final int messageRes;

        SubscriptionsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AdblockSubscriptionsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        // Same pattern as showToastFromResource; a toast sent while no view is attached reaches
        // mViewCommands only.
        SubscriptionsShowErrorTextCommand command = new SubscriptionsShowErrorTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockSubscriptionsView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class SubscriptionsShowErrorTextCommand extends ViewCommand<AdblockSubscriptionsView> {
        public final String message;

        SubscriptionsShowErrorTextCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdblockSubscriptionsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showProgress() {
        SubscriptionsShowProgressCommand command = new SubscriptionsShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockSubscriptionsView view : mViews) {
                view.showProgress();
            }

            // Reached only after every attached view has shown progress.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Progress uses two separate tags, "showProgress" and "hideProgress", both with OneExecutionStateStrategy.
     */
    public class SubscriptionsShowProgressCommand extends ViewCommand<AdblockSubscriptionsView> {
        /**
         * No fields: the command records only that showProgress was called.
         */
        SubscriptionsShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AdblockSubscriptionsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress goes through its own command rather than reusing the showProgress one, so
        // the two calls are recorded separately.
        SubscriptionsHideProgressCommand command = new SubscriptionsHideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockSubscriptionsView view : mViews) {
                view.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class SubscriptionsHideProgressCommand extends ViewCommand<AdblockSubscriptionsView> {
        SubscriptionsHideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AdblockSubscriptionsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showSubscriptions(@NotNull final List<SubscriptionItem> subscriptions) {
        // The command stores the caller's list reference, not a copy, so later edits to that list
        // appear when the command is applied.
        SetSubscriptionsCommand command = new SetSubscriptionsCommand(subscriptions);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdblockSubscriptionsView view : mViews) {
                // Every attached view is given the same list instance.
                view.showSubscriptions(subscriptions);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The tag "setSubscriptions" differs from the method name showSubscriptions, and it pairs with
     * AddToEndSingleStrategy rather than OneExecutionStateStrategy.
     */
    public class SetSubscriptionsCommand extends ViewCommand<AdblockSubscriptionsView> {
        /**
         * List as passed to showSubscriptions, replayed as is by apply.
         */
        public final List<SubscriptionItem> subscriptions;

        SetSubscriptionsCommand(@NotNull List<SubscriptionItem> subscriptions) {
            super("setSubscriptions", AddToEndSingleStrategy.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void apply(AdblockSubscriptionsView mvpView) {
            // Replays with the stored list, so a three-entry SubscriptionItem list recorded here
            // reaches the view as that same three-entry list.
            mvpView.showSubscriptions(subscriptions);
        }
    }
}
