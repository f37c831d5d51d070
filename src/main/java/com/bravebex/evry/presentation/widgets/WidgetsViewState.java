/*
 * Records each call on WidgetsView as a Moxy command so views attaching later can catch up, and
 * passes it on at once to views already attached. Three methods map to three command classes. Each
 * class's strategy decides whether the queue keeps the command for replay or drops it after one
 * run.
 */
package com.bravebex.evry.presentation.widgets;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Each WidgetsView call is passed to mViewCommands.beforeApply as a command, then run on every view in mViews. mViewCommands.afterApply receives
 * it only when mViews has at least one view.
 */
public class WidgetsViewState extends MvpViewState<WidgetsView> implements WidgetsView {
    /**
     * The id is stored so that, with no view attached, the toast waits in the queue; once shown,
     * afterApply drops it under OneExecutionStateStrategy.
     */
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WidgetsViewState.ShowErrorResIdCommand command = new WidgetsViewState.ShowErrorResIdCommand(messageId);
        mViewCommands.beforeApply(command);
        // With mViews null or empty, no view is called and mViewCommands.afterApply is skipped.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Like showToastFromResource, but the command stores the ready text instead of a resource id.
     */
    @Override
    public void showToast(@NotNull String message) {
        WidgetsViewState.ShowErrorStringCommand command = new WidgetsViewState.ShowErrorStringCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * showContent is queued as HideKeyboardCommand, and only the newest one stays queued, so
     * repeated calls replay showContent once on a restored view.
     */
    @Override
    public void showContent() {
        WidgetsViewState.HideKeyboardCommand command = new WidgetsViewState.HideKeyboardCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showContent();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds no arguments; apply repeats showContent when the library restores a view.
     */
    public class HideKeyboardCommand extends ViewCommand<WidgetsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WidgetsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Both toast commands pass the tag "showError" with OneExecutionStateStrategy, while HideKeyboardCommand passes
     * AddToEndSingleStrategy.
     */
    public class ShowErrorResIdCommand extends ViewCommand<WidgetsView> {
        /**
         * Resource id kept for a toast shown when a view next attaches, if none was attached at
         * call time.
         */
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        /**
         * Called by the library on restore; live calls in showToastFromResource skip it and go
         * straight to each view.
         */
        @Override
        public void apply(WidgetsView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<WidgetsView> {
        /**
         * Ready text kept for the same delayed toast case.
         */
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Runs on restore only; showToast reaches live views directly.
         */
        @Override
        public void apply(WidgetsView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
