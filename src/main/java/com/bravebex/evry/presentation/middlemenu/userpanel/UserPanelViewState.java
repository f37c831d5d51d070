package com.bravebex.evry.presentation.middlemenu.userpanel;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every UserPanelView call becomes a command: handed to a.b, sent to each view in b, then handed
 * to a.a.
 */
public class UserPanelViewState extends Y.a_2<UserPanelView>
    implements UserPanelView {
    //region Nested Classes
    public class CloseNavigationMenuCommand extends Y.b_2<UserPanelView> {
        CloseNavigationMenuCommand() {
            // CloseNavigationMenuCommand and HideAiSubscriptionLayoutCommand pass the same class
            // as the error commands.
            super("closeNavigationMenu", Z.c_2.class);
        }

        @Override
        public void a(UserPanelView v) {
            v.closeNavigationMenu();
        }
    }

    public class SetAiProStatusVisibleCommand extends Y.b_2<UserPanelView> {
        public final boolean visible;
        public final String status;
        public final boolean animated;

        /**
         * All three arguments are stored, so a.a or a replay gets the same visible, status and
         * animated values as the live call.
         */
        SetAiProStatusVisibleCommand(boolean visible, @NotNull String status, boolean animated) {
            super("setAiProStatusVisible", Z.a_2.class);
            this.visible = visible;
            this.status = status;
            this.animated = animated;
        }

        @Override
        public void a(UserPanelView v) {
            v.setAiProStatusVisible(visible, status, animated);
        }
    }

    public class HideAiSubscriptionLayoutCommand extends Y.b_2<UserPanelView> {
        HideAiSubscriptionLayoutCommand() {
            super("hideAiSubscriptionLayout", Z.c_2.class);
        }

        @Override
        public void a(UserPanelView v) {
            v.hideAiSubscriptionLayout();
        }
    }

    public class ShowErrorResCommand extends Y.b_2<UserPanelView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // Shares the tag "showError" and class with ShowErrorMessageCommand, so both are keyed
            // alike.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(UserPanelView v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<UserPanelView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(UserPanelView v) {
            v.showToast(message);
        }
    }

    public class ShowAdBlockCountCommand extends Y.b_2<UserPanelView> {
        public final int adBlockCount;
        public final long adBlockTimestamp;

        /**
         * Count and timestamp are stored together and always passed as a pair.
         */
        ShowAdBlockCountCommand(int adBlockCount, long adBlockTimestamp) {
            super("showAdBlockCount", Z.a_2.class);
            this.adBlockCount = adBlockCount;
            this.adBlockTimestamp = adBlockTimestamp;
        }

        @Override
        public void a(UserPanelView v) {
            v.showAdBlockCount(adBlockCount, adBlockTimestamp);
        }
    }

    //endregion

    //region UserPanelView implementation

    @Override
    public void closeNavigationMenu() {
        CloseNavigationMenuCommand command = new CloseNavigationMenuCommand();
        // a.b gets the command before the empty check, so it runs even when no view is attached.
        a.b(command);
        // With no attached view, return early and a.a is skipped.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.closeNavigationMenu();
        }

        // Reached only after every view in b got the call.
        a.a(command);
    }

    @Override
    public void setAiProStatusVisible(boolean visible, @NotNull String status, boolean animated) {
        SetAiProStatusVisibleCommand command = new SetAiProStatusVisibleCommand(visible, status, animated);
        // Same order as closeNavigationMenu: a.b, the views, then a.a.
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.setAiProStatusVisible(visible, status, animated);
        }

        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.showToastFromResource(messageResId);
        }

        a.a(command);
    }

    @Override
    public void hideAiSubscriptionLayout() {
        HideAiSubscriptionLayoutCommand command = new HideAiSubscriptionLayoutCommand();
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.hideAiSubscriptionLayout();
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.showToast(message);
        }

        a.a(command);
    }

    @Override
    public void showAdBlockCount(int adBlockCount, long adBlockTimestamp) {
        ShowAdBlockCountCommand command = new ShowAdBlockCountCommand(adBlockCount, adBlockTimestamp);
        // Same order as closeNavigationMenu: a.b, the views, then a.a.
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (UserPanelView v : b) {
            v.showAdBlockCount(adBlockCount, adBlockTimestamp);
        }

        a.a(command);
    }

    //endregion
}
