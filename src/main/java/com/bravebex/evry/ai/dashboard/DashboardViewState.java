/*
 * Stands in for DashboardView by wrapping each of its four calls in a ViewCommand subclass that
 * keeps the call's arguments. The four calls are toast by resource id, toast by message, refresh
 * and tab selection. Each command's apply repeats the same call on the view it is given. Every
 * command here uses OneExecutionStateStrategy, and the commands go to mViewCommands, which the
 * MvpViewState base class holds together with the set of views, mViews.
 */
package com.bravebex.evry.ai.dashboard;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every method follows the same steps: hand the command to mViewCommands.beforeApply, call each view in mViews, then hand it
 * to mViewCommands.afterApply only if mViews was non-null and non-empty.
 */
public class DashboardViewState extends MvpViewState<DashboardView> implements DashboardView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);
        // mViews is read into a local for the null and empty check, but the loop below iterates
        // the field mViews directly.
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.DashboardView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            // If any view's call throws, the loop exits early and afterApply is never called for
            // this command.
            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> {
        /**
         * The string resource id given to showToastFromResource, kept so apply can pass it back
         * unchanged.
         */
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void onRefresh() {
        // The command for onRefresh is OnUserAuthorizedCommand, tagged "onUserAuthorized"; its
        // apply calls view.onRefresh.
        com.bravebex.evry.ai.dashboard.DashboardViewState.OnUserAuthorizedCommand command = new com.bravebex.evry.ai.dashboard.DashboardViewState.OnUserAuthorizedCommand();
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.DashboardView view : mViews) {
                view.onRefresh();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds no fields, because onRefresh takes no arguments, so apply always makes the same call.
     */
    public class OnUserAuthorizedCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> {
        OnUserAuthorizedCommand() {
            super("onUserAuthorized", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.onRefresh();
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.DashboardView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> {
        /**
         * Holds the same String reference passed to showToast, which apply hands back to the view.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void selectTab(int fullScreenFragmentId) {
        // The tab id is stored in the command's field tab, so applying the command calls selectTab
        // with the same id; for example, selectTab(2) in gives selectTab(2) on replay.
        com.bravebex.evry.ai.dashboard.DashboardViewState.ShowTabScreenCommand command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowTabScreenCommand(fullScreenFragmentId);
        mViewCommands.beforeApply(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.DashboardView view : mViews) {
                view.selectTab(fullScreenFragmentId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Tagged "showTabScreen" rather than the method name selectTab; apply maps the stored tab
     * straight back to selectTab.
     */
    public class ShowTabScreenCommand extends ViewCommand<com.bravebex.evry.ai.dashboard.DashboardView> {
        public final int tab;

        ShowTabScreenCommand(int tab) {
            super("showTabScreen", OneExecutionStateStrategy.class);
            this.tab = tab;
        }

        @Override
        public void apply(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.selectTab(this.tab);
        }
    }
}
