/*
 * Buffers calls from a presenter to AiAssistantSettingsView instances. Every view method turns its
 * argument into a ViewCommand and hands it to mViewCommands, which queues it according to its
 * strategy. The call is then forwarded to each attached view, and afterApply lets the strategy
 * clear whatever should not persist. Whatever remains queued is replayed through apply when a view
 * attaches, so a newly attached view receives the latest assistant list and any pending toast.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import assistants.AssistantItem;

/**
 * Being an AiAssistantSettingsView itself, it can be called by a presenter in place of the real
 * views it forwards to.
 */
public class AiAssistantSettingsViewState extends MvpViewState<AiAssistantSettingsView> implements AiAssistantSettingsView {

    @Override
    public void showAssistants(@NotNull List<AssistantItem> assistants) {

        final AiAssistantSettingsViewState.ShowAssistantsCommand showAssistantsCommand =
                new AiAssistantSettingsViewState.ShowAssistantsCommand(
                        assistants);

        // The command is recorded even without attached mViews so it can be replayed later.
        mViewCommands.beforeApply(showAssistantsCommand);

        // With no mViews attached, the method returns after recording and skips afterApply. Only
        // the command's strategy decides what happens to it on attach.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        // All attached views receive the same list reference.
        for (AiAssistantSettingsView aiAssistantSettingsView : mViews) {

            aiAssistantSettingsView.showAssistants(assistants);
        }

        // For the AddToEndSingleStrategy list command this leaves the command queued, so the list
        // stays available for replay.
        mViewCommands.afterApply(showAssistantsCommand);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {

        final AiAssistantSettingsViewState.ShowErrorResIdCommand showErrorResIdCommand =
                new AiAssistantSettingsViewState.ShowErrorResIdCommand(
                        messageResId);

        mViewCommands.beforeApply(showErrorResIdCommand);

        // A toast sent while no view is attached stays queued and is shown once when a view next
        // attaches.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiAssistantSettingsView aiAssistantSettingsView : mViews) {

            aiAssistantSettingsView.showToastFromResource(messageResId);
        }

        // OneExecutionStateStrategy removes the toast command here, so it is not repeated on
        // reattach.
        mViewCommands.afterApply(showErrorResIdCommand);
    }

    @Override
    public void showToast(@NotNull String message) {

        final AiAssistantSettingsViewState.ShowErrorMessageCommand showErrorMessageCommand =
                new AiAssistantSettingsViewState.ShowErrorMessageCommand(
                        message);

        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiAssistantSettingsView aiAssistantSettingsView : mViews) {

            aiAssistantSettingsView.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Holds the last assistant list so a reattached view can redraw it.
     */
    public class ShowAssistantsCommand extends ViewCommand<AiAssistantSettingsView> {

        public final List<AssistantItem> assistants;

        ShowAssistantsCommand(@NotNull List<AssistantItem> assistants) {

            // AddToEndSingleStrategy replaces any earlier ShowAssistantsCommand, so two calls with
            // lists A and then B leave only B to replay.
            super("showAssistants", AddToEndSingleStrategy.class);

            // The list reference is stored as given, so if the caller later changes that list, a
            // replay shows its contents at replay time.
            this.assistants = assistants;
        }

        @Override
        public void apply(AiAssistantSettingsView assistantSettingsView) {
            assistantSettingsView.showAssistants(assistants);
        }
    }

    /**
     * Replays a plain-text toast through showToast.
     */
    public class ShowErrorMessageCommand extends ViewCommand<AiAssistantSettingsView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {

            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(AiAssistantSettingsView aiAssistantSettingsView) {

            aiAssistantSettingsView.showToast(message);
        }
    }

    /**
     * Replays a toast built from a string resource id through showToastFromResource.
     */
    public class ShowErrorResIdCommand extends ViewCommand<AiAssistantSettingsView> {

        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {

            // Both error commands share the tag "showError" and OneExecutionStateStrategy. A strategy
            // matching by tag treats the int and String forms alike.
            super("showError", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
        }

        @Override
        public void apply(AiAssistantSettingsView aiAssistantSettingsView) {

            aiAssistantSettingsView.showToastFromResource(messageResId);
        }
    }
}
