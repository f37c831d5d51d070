/*
 * Sits between the top-sources presenter and its attached views. Each view method wraps its
 * arguments in a tagged ViewCommand, passes it to mViewCommands.beforeApply, forwards the call to
 * every attached view and then calls afterApply. The strategy on each command decides what stays
 * queued for later views. setSourceItems keeps only its newest command, while the toast and
 * loading commands are dropped once they have run.
 */
package com.bravebex.evry.presentation.onboarding.topsources;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import source.state.SourceItem;

/**
 * Records every view call as a command for later replay and forwards it to any mViews currently
 * attached.
 */
public class OnboardingTopSourcesViewState extends MvpViewState<OnboardingTopSourcesView> implements OnboardingTopSourcesView {

    /**
     * Replays showSourceItems with the stored list and position. Under AddToEndSingleStrategy, a
     * second showSourceItems call replaces the first in the queue: after lists A then B, a newly
     * attached view gets only B.
     */
    public class SetSourceItemsCommand extends ViewCommand<OnboardingTopSourcesView> {
        public final List<SourceItem> items;
        public final int position;

        SetSourceItemsCommand(@NotNull final List<SourceItem> items, final int position) {
            // "setSourceItems" is the only command in this class that uses AddToEndSingleStrategy. The others use
            // OneExecutionStateStrategy.
            super("setSourceItems", AddToEndSingleStrategy.class);
            // The list is stored as given, with no copy made here, so replay shows whatever the
            // list holds at replay time.
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(OnboardingTopSourcesView view) {
            // Also stays queued after it runs, because AddToEndSingleStrategy does nothing on
            // afterApply, so every view that attaches later gets the latest items.
            view.showSourceItems(items, position);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<OnboardingTopSourcesView> {
        public final String message;

        ShowErrorTextCommand(@NotNull final String message) {
            // Shares the "showError" tag with ShowErrorResCommand, so text and resource toasts
            // follow the same one-shot rule.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OnboardingTopSourcesView view) {
            view.showToast(message);
        }
    }

    /**
     * Despite its name, this command calls showLoading on replay. It shares OneExecutionStateStrategy with the error
     * commands.
     */
    public class ShowProgressCommand extends ViewCommand<OnboardingTopSourcesView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingTopSourcesView view) {
            // Because the strategy is one-shot, a view that attaches after the loading call has
            // already run does not see showLoading again.
            view.showLoading();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<OnboardingTopSourcesView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(OnboardingTopSourcesView view) {
            // Replays the resource toast with the stored id. The id is passed through as is and
            // never checked here.
            view.showToastFromResource(messageResId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // Recorded before the mViews check, so the toast is kept even when no view is attached.
        mViewCommands.beforeApply(command);

        // Returning here also skips afterApply, so under OneExecutionStateStrategy the command
        // stays queued. For example, a call made while detached waits, runs once when a view next
        // attaches, and is then removed.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingTopSourcesView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        // For the one-shot toast command, this removes it from the queue, so a view that attaches
        // later does not show the same toast again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSourceItems(@NotNull final List<SourceItem> items, final int position) {
        SetSourceItemsCommand command = new SetSourceItemsCommand(items, position);
        // AddToEndSingleStrategy drops any earlier setSourceItems command here, before the new one
        // is queued.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingTopSourcesView view : mViews) {
            view.showSourceItems(items, position);
        }

        // Has no effect for AddToEndSingleStrategy, so the items command stays queued for the next
        // attach.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        // Queued under the shared "showError" tag. It is removed by afterApply only when at least
        // one view received it.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingTopSourcesView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        // While no view is attached, the loading command waits in the queue and runs at most once,
        // on the next attach.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingTopSourcesView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }
}
