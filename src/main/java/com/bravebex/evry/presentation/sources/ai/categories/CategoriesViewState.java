/*
 * Implements SourceCategoryView by turning each call into a ViewCommand, queueing it, forwarding
 * it to every attached view and then marking it applied. The setItems list is kept as replayable
 * state for views that attach later. The two toast calls are one-shot: they wait in the queue if
 * no view is attached and are dropped after one delivery.
 */
package com.bravebex.evry.presentation.sources.ai.categories;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CategoriesViewState extends MvpViewState<SourceCategoryView> implements SourceCategoryView {

    @Override
    public void showToastFromResource(@StringRes int stringResId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(stringResId);
        // Queued before the view check, so a toast raised while no view is attached is still shown
        // to the next view.
        mViewCommands.beforeApply(command);
        final Set<SourceCategoryView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SourceCategoryView view : views) {
                view.showToastFromResource(stringResId);
            }
            // afterApply is skipped when no view was attached, which keeps the one-shot command
            // pending until a view arrives.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorCommand command = new ShowErrorCommand(text);
        mViewCommands.beforeApply(command);
        final Set<SourceCategoryView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SourceCategoryView view : views) {
                view.showToast(text);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(@NotNull List<SourceCategory> items) {
        // This command is replayable state: with AddToEndSingleStrategy a later setItems replaces
        // the earlier one in the queue.
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        final Set<SourceCategoryView> views = mViews;
        if (views != null && !views.isEmpty()) {
            for (SourceCategoryView view : views) {
                view.setItems(items);
            }
            // afterApply runs only after delivery to at least one view. The items command stays
            // queued for views that attach later.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Stores the caller's list reference without copying, so changes made to that list after the
     * call also change what a reattaching view receives.
     */
    public class SetItemsCommand extends ViewCommand<SourceCategoryView> {
        public final List<SourceCategory> items;

        SetItemsCommand(@NotNull List<SourceCategory> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SourceCategoryView view) {
            view.setItems(items);
        }
    }

    /**
     * Both error command classes share the tag showError and OneExecutionStateStrategy, so each
     * message is shown once and not replayed.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SourceCategoryView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SourceCategoryView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SourceCategoryView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SourceCategoryView view) {
            view.showToast(message);
        }
    }
}
