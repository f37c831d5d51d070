/*
 * Stands between a presenter and the AiChatSettingsView instances it drives. Each view method
 * wraps its argument in a ViewCommand and lets mViewCommands queue it under the command's
 * strategy. It then calls the same method on every attached view and finally lets the strategy
 * tidy the queue. Commands left in the queue are later replayed through their apply methods, so a
 * view that attaches afterwards catches up.
 */
package com.bravebex.evry.ai.summary.settings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


/**
 * It implements AiChatSettingsView itself, so a presenter can call it exactly as it would call a
 * view; mViews and mViewCommands are inherited from MvpViewState.
 */
public class AiChatSettingsViewState extends MvpViewState<AiChatSettingsView> implements AiChatSettingsView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {

        final AiChatSettingsViewState.ShowErrorResIdCommand showErrorResIdCommand = new AiChatSettingsViewState.ShowErrorResIdCommand(
                messageResId);

        // The command is recorded even without attached mViews so it can be replayed later.
        mViewCommands.beforeApply(showErrorResIdCommand);

        // With no mViews attached, the method returns after recording and skips afterApply. Only
        // the command's strategy decides what happens to it on attach.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        // The call goes to every attached view, so with two views attached the toast appears on
        // both.
        for (AiChatSettingsView aiChatSettingsView : mViews) {

            aiChatSettingsView.showToastFromResource(messageResId);
        }

        // Under OneExecutionStateStrategy this is where the command leaves the queue, so a toast
        // already shown is not shown again when a view reattaches.
        mViewCommands.afterApply(showErrorResIdCommand);
    }

    @Override
    public void showToast(@NotNull String message) {

        final AiChatSettingsViewState.ShowErrorMessageCommand showErrorMessageCommand = new AiChatSettingsViewState.ShowErrorMessageCommand(
                message);

        mViewCommands.beforeApply(showErrorMessageCommand);

        // If nothing is attached, the message waits in the queue; with OneExecutionStateStrategy
        // it is shown once to the next attached view and then dropped.
        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiChatSettingsView aiChatSettingsView : mViews) {

            aiChatSettingsView.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void setProSearchState(boolean proSearchEnabled) {

        final AiChatSettingsViewState.SetProSearchStateCommand setProSearchStateCommand =
                new AiChatSettingsViewState.SetProSearchStateCommand(
                        proSearchEnabled);

        // AddToEndSingleStrategy removes any earlier SetProSearchStateCommand and appends this
        // one, so calling with true and then false leaves only false to replay.
        mViewCommands.beforeApply(setProSearchStateCommand);

        if (mViews == null || mViews.isEmpty()) {

            return;
        }

        for (AiChatSettingsView aiChatSettingsView : mViews) {

            aiChatSettingsView.setProSearchState(proSearchEnabled);
        }

        mViewCommands.afterApply(setProSearchStateCommand);
    }

    /**
     * Carries the pro-search flag so a reattached view can be set to the last value sent.
     */
    public class SetProSearchStateCommand extends ViewCommand<AiChatSettingsView> {

        public final boolean proSearchEnabled;

        SetProSearchStateCommand(boolean proSearchEnabled) {

            super("setProSearchState", AddToEndSingleStrategy.class);

            // The flag is captured at construction, so a replay uses the value from this call
            // rather than any later one.
            this.proSearchEnabled = proSearchEnabled;
        }

        @Override
        public void apply(AiChatSettingsView aiChatSettingsView) {
            aiChatSettingsView.setProSearchState(proSearchEnabled);
        }
    }

    /**
     * Replays a toast whose text comes from a string resource id.
     */
    public class ShowErrorResIdCommand extends ViewCommand<AiChatSettingsView> {

        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {

            // Both error commands share the tag "showError" and OneExecutionStateStrategy. A strategy
            // matching by tag treats the int and String forms alike.
            super("showError", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
        }

        @Override
        public void apply(AiChatSettingsView aiChatSettingsView) {

            aiChatSettingsView.showToastFromResource(messageResId);
        }
    }

    /**
     * String form of the toast command; it replays through showToast rather than
     * showToastFromResource.
     */
    public class ShowErrorMessageCommand extends ViewCommand<AiChatSettingsView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {

            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(AiChatSettingsView aiChatSettingsView) {

            aiChatSettingsView.showToast(message);
        }
    }
}
