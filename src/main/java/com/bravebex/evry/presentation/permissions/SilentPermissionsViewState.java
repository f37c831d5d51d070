/*
 * Sits between the silent-permissions presenter and its attached views. Each view method wraps its
 * call in a tagged ViewCommand, hands it to mViewCommands.beforeApply, forwards it to every
 * attached view and then calls afterApply. With every command one-shot, a call made while no view
 * is attached waits in the queue. It runs once on the next attach and is then dropped, so nothing
 * here is replayed twice.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Queues each SilentPermissionsView call as a command for replay to mViews attached later, and
 * forwards it to current mViews.
 */
public class SilentPermissionsViewState extends MvpViewState<SilentPermissionsView> implements SilentPermissionsView {

    /**
     * Replays dismiss. All four commands in this class use OneExecutionStateStrategy.
     */
    public class DismissCommand extends ViewCommand<SilentPermissionsView> {
        DismissCommand() {
            // If dismiss is called while detached, the command waits and dismisses the next view
            // that attaches.
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SilentPermissionsView view) {
            view.dismiss();
        }
    }

    public class ShowSettingsCommand extends ViewCommand<SilentPermissionsView> {
        ShowSettingsCommand() {
            // Opens app settings once, either at once or on the next attach, and never again on
            // later attaches.
            super("showSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SilentPermissionsView view) {
            view.openAppSettings();
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<SilentPermissionsView> {
        public final String message;

        ShowErrorTextCommand(@NotNull final String message) {
            // Uses the same "showError" tag as ShowErrorResCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SilentPermissionsView view) {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<SilentPermissionsView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SilentPermissionsView view) {
            // Replays the resource toast with the stored id.
            view.showToastFromResource(messageResId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // Recorded before the mViews check, so the call survives a moment with no attached view.
        mViewCommands.beforeApply(command);

        // Returning skips afterApply, which keeps the one-shot command queued until a view
        // attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SilentPermissionsView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        // Removes the toast command so views attaching later don't show it again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SilentPermissionsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        // Queued first, so a dismiss issued with no view attached is not lost.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SilentPermissionsView view : mViews) {
            view.dismiss();
        }

        // Dequeues the dismiss once the current views have run it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        ShowSettingsCommand command = new ShowSettingsCommand();
        // Queued before forwarding, so the settings request survives a moment when no view is
        // attached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SilentPermissionsView view : mViews) {
            view.openAppSettings();
        }

        // Dequeues the settings command so it is not repeated on reattach.
        mViewCommands.afterApply(command);
    }
}
