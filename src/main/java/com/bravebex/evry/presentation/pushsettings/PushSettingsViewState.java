/*
 * Sits between the push settings presenter and its views by turning each PushSettingsView call
 * into a command. Each command is given to mViewCommands and then to every attached view. The two
 * settings commands use AddToEndSingleStrategy, so only the newest command of each kind stays
 * queued for a view that attaches later. The two toast commands share the tag showError and use
 * OneExecutionStateStrategy. That strategy drops a command in afterApply, so a toast sent while no
 * view is attached stays queued until a view takes it.
 */
package com.bravebex.evry.presentation.pushsettings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method wraps its arguments in a command and gives it to mViewCommands.beforeApply first. It then calls every
 * view in mViews, and calls mViewCommands.afterApply only if mViews had mViews.
 */
public class PushSettingsViewState extends MvpViewState<PushSettingsView> implements PushSettingsView {

    @Override
    public void showPushSettings(@NotNull List<? extends PushSettingsCategory> items) {
        // The command keeps the same list reference rather than a copy, so changes made to items
        // later are seen when the command is replayed.
        ShowPushSettingsCommand command = new ShowPushSettingsCommand(items);
        // The command reaches mViewCommands.beforeApply even when no view is attached.
        mViewCommands.beforeApply(command);

        // If mViews is null or empty, no view is called and mViewCommands.afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (PushSettingsView view : mViews) {
                view.showPushSettings(items);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setNotificationsPermissionVisible(boolean visible) {
        // Example: calling with true and then with false while detached leaves only the false
        // command queued, so a view attaching afterwards is set to hidden.
        SetNotificationsPermissionVisibleCommand command =
                new SetNotificationsPermissionVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (PushSettingsView view : mViews) {
                view.setNotificationsPermissionVisible(visible);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // With no view attached, afterApply never runs, so this one-time command stays in
        // mViewCommands and is shown once by the next view to attach.
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (PushSettingsView view : mViews) {
                view.showToastFromResource(messageResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Takes the same path as showToastFromResource but carries a plain string.
        ShowErrorMessageCommand command =
                new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (PushSettingsView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the list so it can be applied again to a view that receives the queued commands after
     * the original call.
     */
    public class ShowPushSettingsCommand extends ViewCommand<PushSettingsView> {
        public final List<? extends PushSettingsCategory> items;

        ShowPushSettingsCommand(@NotNull List<? extends PushSettingsCategory> items) {
            // The settings commands pass AddToEndSingleStrategy while the error commands pass OneExecutionStateStrategy. The tag string
            // names the view method.
            super("showPushSettings", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PushSettingsView view) {
            view.showPushSettings(items);
        }
    }

    /**
     * Stores the flag so a view that attaches later gets the last visibility that was set.
     */
    public class SetNotificationsPermissionVisibleCommand extends ViewCommand<PushSettingsView> {
        public final boolean visible;

        SetNotificationsPermissionVisibleCommand(boolean visible) {
            super("setNotificationsPermissionVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PushSettingsView view) {
            view.setNotificationsPermissionVisible(visible);
        }
    }

    /**
     * Carries a string resource id to showToastFromResource, under the showError tag it shares
     * with ShowErrorMessageCommand.
     */
    public class ShowErrorResIdCommand extends ViewCommand<PushSettingsView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(PushSettingsView view) {
            view.showToastFromResource(messageResId);
        }
    }

    /**
     * Carries the message text to showToast, under the same showError tag.
     */
    public class ShowErrorMessageCommand extends ViewCommand<PushSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushSettingsView view) {
            view.showToast(message);
        }
    }
}
