package com.bravebex.evry.presentation.pushsettings;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each view method wraps its arguments in a command and gives it to a.b first. It then calls every
 * view in b, and calls a.a only if b had views.
 */
public class PushSettingsViewState extends Y.a_2<PushSettingsView> implements PushSettingsView {

    @Override
    public void showPushSettings(@NotNull List<? extends PushSettingsCategory> items) {
        ShowPushSettingsCommand command = new ShowPushSettingsCommand(items);
        // The command reaches a.b even when no view is attached.
        a.b(command);

        // If b is null or empty, no view is called and a.a is skipped.
        if (b != null && !b.isEmpty()) {
            for (PushSettingsView view : b) {
                view.showPushSettings(items);
            }

            a.a(command);
        }
    }

    @Override
    public void setNotificationsPermissionVisible(boolean visible) {
        SetNotificationsPermissionVisibleCommand command =
                new SetNotificationsPermissionVisibleCommand(visible);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (PushSettingsView view : b) {
                view.setNotificationsPermissionVisible(visible);
            }

            a.a(command);
        }
    }

    @Override
    public void showError(@StringRes int messageResId) {
        ShowErrorResIdCommand command =
                new ShowErrorResIdCommand(messageResId);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (PushSettingsView view : b) {
                view.showError(messageResId);
            }

            a.a(command);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        ShowErrorMessageCommand command =
                new ShowErrorMessageCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (PushSettingsView view : b) {
                view.showError(message);
            }

            a.a(command);
        }
    }

    /**
     * Keeps the list reference as passed, not a copy, so later changes to that list are seen when
     * a() runs.
     */
    public class ShowPushSettingsCommand extends Y.b_2<PushSettingsView> {
        public final List<? extends PushSettingsCategory> items;

        ShowPushSettingsCommand(@NotNull List<? extends PushSettingsCategory> items) {
            // The settings commands pass Z.a_2 while the error commands pass Z.c_2. The tag string
            // names the view method.
            super("showPushSettings", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(PushSettingsView view) {
            view.showPushSettings(items);
        }
    }

    public class SetNotificationsPermissionVisibleCommand extends Y.b_2<PushSettingsView> {
        public final boolean visible;

        SetNotificationsPermissionVisibleCommand(boolean visible) {
            super("setNotificationsPermissionVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PushSettingsView view) {
            view.setNotificationsPermissionVisible(visible);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<PushSettingsView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            // Both showError overloads share the tag "showError" and differ only in the argument
            // they carry.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(PushSettingsView view) {
            view.showError(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<PushSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PushSettingsView view) {
            view.showError(message);
        }
    }
}
