/*
 * Mediates between a presenter and the AiModelSettingsView instances it drives. Each view method
 * wraps its argument in a ViewCommand and lets mViewCommands queue it by strategy. It then calls
 * every attached view and runs afterApply so the strategy can trim the queue. Queued commands are
 * replayed via apply when a view attaches, so a late view gets the current model list and any
 * toast it missed.
 */
package com.bravebex.evry.ai.summary.settings.aimodel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import models.AiModelItem;

/**
 * It implements AiModelSettingsView so a presenter can address it as the view, while mViews and
 * mViewCommands come from MvpViewState.
 */
public class AiModelSettingsViewState extends MvpViewState<AiModelSettingsView> implements AiModelSettingsView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {

        final ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(
                messageResId);

        // The command is recorded even without attached mViews so it can be replayed later.
        mViewCommands.beforeApply(showErrorResIdCommand);

        // With no mViews attached, the method returns after recording and skips afterApply. Only
        // the command's strategy decides what happens to it on attach.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiModelSettingsView aiModelSettingsView : mViews) {

            aiModelSettingsView.showToastFromResource(messageResId);
        }

        // With OneExecutionStateStrategy the command is removed here once the attached views have
        // shown it, so the toast does not return on reattach.
        mViewCommands.afterApply(showErrorResIdCommand);
    }

    @Override
    public void showAiModels(@NotNull List<AiModelItem> items) {

        final ShowAiModelItemsCommand showAiModelItemsCommand =
                new ShowAiModelItemsCommand(
                        items);

        mViewCommands.beforeApply(showAiModelItemsCommand);

        // If no views are attached, the list command stays queued and is applied to the next view
        // that attaches.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        // Each attached view receives the same items reference.
        for (AiModelSettingsView aiModelSettingsView : mViews) {

            aiModelSettingsView.showAiModels(items);
        }

        mViewCommands.afterApply(showAiModelItemsCommand);
    }

    @Override
    public void showToast(@NotNull String message) {

        final ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(
                message);

        mViewCommands.beforeApply(showErrorMessageCommand);

        // A message sent while detached is kept and shown once to the next attached view.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiModelSettingsView aiModelSettingsView : mViews) {

            aiModelSettingsView.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Keeps the newest model list for replay; under AddToEndSingleStrategy, sending lists X and
     * then Y leaves only Y queued.
     */
    public class ShowAiModelItemsCommand extends ViewCommand<AiModelSettingsView> {

        public final List<AiModelItem> items;

        ShowAiModelItemsCommand(@NotNull List<AiModelItem> items) {

            super("showAiModelItems", AddToEndSingleStrategy.class);

            // The reference is stored, not copied, so changes the caller later makes to the list
            // show up on replay.
            this.items = items;
        }

        @Override
        public void apply(AiModelSettingsView aiModelSettingsView) {
            aiModelSettingsView.showAiModels(items);
        }
    }

    /**
     * Replays a resource-id toast by calling showToastFromResource with the stored id.
     */
    public class ShowErrorResIdCommand extends ViewCommand<AiModelSettingsView> {

        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {

            // Both error commands share the tag "showError" and OneExecutionStateStrategy. A strategy
            // matching by tag treats the int and String forms alike.
            super("showError", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
        }

        @Override
        public void apply(AiModelSettingsView aiModelSettingsView) {

            aiModelSettingsView.showToastFromResource(messageResId);
        }
    }

    /**
     * Plain-text toast command, replayed through showToast with the stored message.
     */
    public class ShowErrorMessageCommand extends ViewCommand<AiModelSettingsView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {

            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(AiModelSettingsView aiModelSettingsView) {

            aiModelSettingsView.showToast(message);
        }
    }
}
