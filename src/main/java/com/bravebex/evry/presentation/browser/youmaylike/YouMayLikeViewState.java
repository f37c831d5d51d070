/*
 * Records and relays commands for the recommendations view. Each view method wraps its arguments
 * in a command, registers it with the command queue and, when at least one view is attached, calls
 * the same method on every attached view before finishing the command. The framework replays the
 * queued commands to a view that attaches later, so each command's strategy decides what a
 * returning view sees.
 */
package com.bravebex.evry.presentation.browser.youmaylike;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import app.feed.Resource;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class YouMayLikeViewState extends MvpViewState<YouMayLikeView> implements YouMayLikeView {
    @Override
    public void showResourcesList(@NotNull List<? extends Resource> resources, boolean needShowLabel) {
        ShowResourcesListCommand command = new ShowResourcesListCommand(resources, needShowLabel);
        // Registered before the views check, so the call is kept even when no view is attached.
        // The AddToEndSingle strategy drops an earlier queued list command, so only the latest
        // list is replayed.
        this.mViewCommands.beforeApply(command);
        Set<YouMayLikeView> views = this.mViews;
        // mViews may be null or empty. In both cases delivery and afterApply are skipped and the
        // command just waits in the queue.
        if (views != null && !views.isEmpty()) {
            for (YouMayLikeView view : views) {
                view.showResourcesList(resources, needShowLabel);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLayout() {
        HideResourcesListCommand command = new HideResourcesListCommand();
        this.mViewCommands.beforeApply(command);
        Set<YouMayLikeView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (YouMayLikeView view : views) {
                view.hideLayout();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Toasts use a one-execution strategy. A message sent while no view is attached stays
        // queued and is shown on the next attach, and after delivery it is not replayed again.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<YouMayLikeView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (YouMayLikeView view : views) {
                view.showToast(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        Set<YouMayLikeView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (YouMayLikeView view : views) {
                view.showToastFromResource(messageResId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The resources list is kept by reference, not copied, so changes made to it after the call
     * show up when the command is replayed.
     */
    public class ShowResourcesListCommand extends ViewCommand<YouMayLikeView> {
        public final List<? extends Resource> resources;
        public final boolean needShowLabel;

        ShowResourcesListCommand(@NotNull List<? extends Resource> resources, boolean needShowLabel) {
            super("showResourcesList", AddToEndSingleStrategy.class);
            this.resources = resources;
            this.needShowLabel = needShowLabel;
        }

        @Override
        public void apply(YouMayLikeView view) {
            view.showResourcesList(this.resources, this.needShowLabel);
        }
    }

    /**
     * This command and the list command are both AddToEndSingle but of different kinds, so both
     * can sit in the queue and replay in the order of their last calls. For example,
     * showResourcesList followed by hideLayout replays as shown, then hidden.
     */
    public class HideResourcesListCommand extends ViewCommand<YouMayLikeView> {
        HideResourcesListCommand() {
            super("hideResourcesList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(YouMayLikeView view) {
            view.hideLayout();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<YouMayLikeView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(YouMayLikeView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Shares the "showError" tag and one-shot strategy with the text variant. The only difference
     * is that it carries a string resource id instead of ready text.
     */
    public class ShowErrorResourceCommand extends ViewCommand<YouMayLikeView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(YouMayLikeView view) {
            view.showToastFromResource(this.messageResId);
        }
    }
}
