/*
 * Stands between the presenter and DefaultBrowserPromptView: each of the four view methods records
 * a ViewCommand holding its arguments in mViewCommands and then calls every view in mViews. The
 * commands for text and resource-id errors share the tag "showError", the dismiss command is
 * tagged "onDismiss", and only the coins count command keeps its last value for views that attach
 * later.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


// Records each view command and replays it to every attached view.
public class EnableDefaultBrowserViewState extends MvpViewState<DefaultBrowserPromptView> implements DefaultBrowserPromptView {

    @Override
    public void showToastFromResource(@StringRes int resource) {
        EnableDefaultBrowserShowErrorResIdCommand showErrorResIdCommand = new EnableDefaultBrowserShowErrorResIdCommand(resource);
        // mViewCommands.beforeApply runs even with no view attached. The loop and mViewCommands.afterApply run only when mViews holds at least one
        // view.
        mViewCommands.beforeApply(showErrorResIdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (DefaultBrowserPromptView view: mViews) {
                view.showToastFromResource(resource);
            }

            // mViewCommands.afterApply is called only after all mViews have been called.
            mViewCommands.afterApply(showErrorResIdCommand);
        }
    }

    /**
     * Recorded as EnableDefaultBrowserShowErrorMessageCommand; the same beforeApply, loop and
     * afterApply order as in showToastFromResource holds here and in the two methods below.
     */
    @Override
    public void showToast(@NotNull String message) {
        EnableDefaultBrowserShowErrorMessageCommand showErrorMessageCommand = new EnableDefaultBrowserShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (DefaultBrowserPromptView view: mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showCoinsCount(int count) {
        // count is passed on unchanged, so zero or negative values reach the mViews as they are.
        EnableDefaultBrowserShowCoinsCountCommand showCoinsCountCommand = new EnableDefaultBrowserShowCoinsCountCommand(count);
        mViewCommands.beforeApply(showCoinsCountCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (DefaultBrowserPromptView view: mViews) {
                // Every attached view gets the same count.
                view.showCoinsCount(count);
            }

            mViewCommands.afterApply(showCoinsCountCommand);
        }
    }

    /**
     * Recorded as EnableDefaultBrowserDismissCommand, a one-execution command that carries no
     * data.
     */
    @Override
    public void onDismiss() {
        EnableDefaultBrowserDismissCommand dismissCommand = new EnableDefaultBrowserDismissCommand();
        mViewCommands.beforeApply(dismissCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (DefaultBrowserPromptView view: mViews) {
                view.onDismiss();
            }

            mViewCommands.afterApply(dismissCommand);
        }
    }

    /**
     * This is the only command built with AddToEndSingleStrategy.class. Every other command here uses OneExecutionStateStrategy.class.
     */
    public class EnableDefaultBrowserShowCoinsCountCommand extends ViewCommand<DefaultBrowserPromptView> {

        /**
         * Copied from count at construction; as an int, the value cannot change before apply.
         */
        public final int coinsCount;

        EnableDefaultBrowserShowCoinsCountCommand(int coinsCount) {
            // With AddToEndSingleStrategy, beforeApply drops any earlier command of this class and
            // adds this one at the end, and afterApply keeps it: after showCoinsCount(3) then
            // showCoinsCount(5), only the command with 5 stays, and that is what a later attached
            // view receives.
            super("showCoinsCount", AddToEndSingleStrategy.class);

            this.coinsCount = coinsCount;
        }

        @Override
        public void apply(DefaultBrowserPromptView viewImpl) {
            viewImpl.showCoinsCount(coinsCount);
        }
    }

    public class EnableDefaultBrowserDismissCommand extends ViewCommand<DefaultBrowserPromptView> {

        EnableDefaultBrowserDismissCommand() {
            // One-execution: once applied to a view, the command is taken out of the queue and not
            // repeated.
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DefaultBrowserPromptView viewImpl) {
            viewImpl.onDismiss();
        }
    }

    /**
     * Built by showToast; holds the text so that apply can repeat the call.
     */
    public class EnableDefaultBrowserShowErrorMessageCommand extends ViewCommand<DefaultBrowserPromptView> {

        /**
         * Text passed to showToast when the command is applied.
         */
        public final String message;

        EnableDefaultBrowserShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(DefaultBrowserPromptView viewImpl) {
            viewImpl.showToast(message);
        }
    }

    public class EnableDefaultBrowserShowErrorResIdCommand extends ViewCommand<DefaultBrowserPromptView> {

        public final @StringRes int resId;

        EnableDefaultBrowserShowErrorResIdCommand(@StringRes int resId) {
            // Same "showError" tag as the message command, but a separate class carrying a string
            // resource id.
            super("showError", OneExecutionStateStrategy.class);

            this.resId = resId;
        }

        @Override
        public void apply(DefaultBrowserPromptView viewImpl) {
            viewImpl.showToastFromResource(resId);
        }
    }
}
