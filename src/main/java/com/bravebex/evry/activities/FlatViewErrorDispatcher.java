/*
 * Sends the two toast calls of ActivityView to every attached view and records each call as a
 * command, so the view-state base class can decide what to keep for views that attach later. Each
 * public method wraps its argument in a command and calls beforeApply on the command queue. It
 * then shows the toast on each current view and calls afterApply only if at least one view is
 * present.
 */
package com.bravebex.evry.activities;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


public class FlatViewErrorDispatcher extends MvpViewState<ActivityView> implements ActivityView {

    public class ShowErrorResCommand extends ViewCommand<ActivityView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Both command classes use the tag showError with AddToEndSingleStrategy, which
            // controls how the command is kept in the queue for later replay.
            super("showError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ActivityView view) {
            // apply is used when a stored command is replayed to a view; the live path below calls
            // the view directly instead.
            view.showToastFromResource(this.messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ActivityView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ActivityView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        FlatViewErrorDispatcher.ShowErrorResCommand command = new FlatViewErrorDispatcher.ShowErrorResCommand(messageRes);
        this.mViewCommands.beforeApply(command);
        Set<ActivityView> currentViews = this.mViews;
        // With no attached views, afterApply is skipped, so the command stays in the queue as
        // beforeApply left it.
        if(currentViews != null && !currentViews.isEmpty()) {
            Iterator<ActivityView> viewIterator = this.mViews.iterator();

            while(viewIterator.hasNext()) {
                ActivityView view = viewIterator.next();
                view.showToastFromResource(messageRes);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        FlatViewErrorDispatcher.ShowErrorMessageCommand command = new FlatViewErrorDispatcher.ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<ActivityView> currentViews = this.mViews;
        if(currentViews != null && !currentViews.isEmpty()) {
            Iterator<ActivityView> viewIterator = this.mViews.iterator();

            while(viewIterator.hasNext()) {
                ActivityView view = viewIterator.next();
                view.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }

    }
}
