/*
 * Sits between the permissions presenter and its attached views. Each view method turns its
 * arguments into a tagged ViewCommand, registers it with mViewCommands.beforeApply, forwards the
 * call to every attached view and then calls afterApply. setStates keeps its latest value queued
 * for every later attach. Opening settings and both toast kinds are one-shot, so they run once and
 * are then dropped.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Queues each PermissionsView call as a command for replay on later attach, then forwards it to
 * the currently attached mViews.
 */
public class PermissionsViewState extends MvpViewState<PermissionsView> implements PermissionsView {

    public class SetStatesCommand extends ViewCommand<PermissionsView> {
        /**
         * The two permission flags, passed to showPermissionsState in the same order on replay.
         */
        public final boolean firstState;
        public final boolean secondState;

        SetStatesCommand(final boolean firstState, final boolean secondState) {
            // "setStates" uses AddToEndSingleStrategy. The settings and error commands use OneExecutionStateStrategy.
            super("setStates", AddToEndSingleStrategy.class);
            this.firstState = firstState;
            this.secondState = secondState;
        }

        @Override
        public void apply(PermissionsView view) {
            // Stays queued after it runs, because afterApply does nothing under
            // AddToEndSingleStrategy, so rotated or reattached views get the current state.
            view.showPermissionsState(firstState, secondState);
        }
    }

    public class ShowSettingsCommand extends ViewCommand<PermissionsView> {
        ShowSettingsCommand() {
            // One-shot, so app settings are opened once and not again when a view reattaches
            // later.
            super("showSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PermissionsView view) {
            view.openAppSettings();
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<PermissionsView> {
        public final String message;

        ShowErrorTextCommand(@NotNull final String message) {
            // Shares the "showError" tag with ShowErrorResCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PermissionsView view) {
            view.showToast(message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<PermissionsView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(PermissionsView view) {
            // Replays the resource toast with the stored id.
            view.showToastFromResource(messageResId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // Recorded before the mViews check, so the message is kept for mViews attached later.
        mViewCommands.beforeApply(command);

        // Returning skips afterApply, so the one-shot toast stays queued and is shown once on the
        // next attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PermissionsView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        // Removes the one-shot toast from the queue so later views don't repeat it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PermissionsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPermissionsState(final boolean firstState, final boolean secondState) {
        SetStatesCommand command = new SetStatesCommand(firstState, secondState);
        // AddToEndSingleStrategy removes any earlier states command before queuing this one.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PermissionsView view : mViews) {
            view.showPermissionsState(firstState, secondState);
        }

        // Has no effect on this strategy, so the states command remains queued.
        mViewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        ShowSettingsCommand command = new ShowSettingsCommand();
        // If no view is attached, the request waits in the queue and opens settings once on the
        // next attach.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PermissionsView view : mViews) {
            view.openAppSettings();
        }

        // Dequeues the settings command once the attached views have handled it.
        mViewCommands.afterApply(command);
    }
}
