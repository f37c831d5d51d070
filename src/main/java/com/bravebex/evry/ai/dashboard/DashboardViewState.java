package com.bravebex.evry.ai.dashboard;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every method follows the same steps: hand the command to a.b, call each view in b, then hand it
 * to a.a only if b was non-null and non-empty.
 */
public class DashboardViewState extends Y.a_2<DashboardView> implements DashboardView {

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowErrorResIdCommand(messageResId);
        // Happens even when no view is attached, because it comes before the check.
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.DashboardView view : b) {
                view.showToastFromResource(messageResId);
            }

            a.a(command);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the tag "showError" and Z.c_2 with ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.showToastFromResource(this.resId);
        }
    }

    @Override
    public void onRefresh() {
        // The command for onRefresh is OnUserAuthorizedCommand, so it carries the tag
        // "onUserAuthorized", not the method name.
        com.bravebex.evry.ai.dashboard.DashboardViewState.OnUserAuthorizedCommand command = new com.bravebex.evry.ai.dashboard.DashboardViewState.OnUserAuthorizedCommand();
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = b;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.DashboardView view : b) {
                view.onRefresh();
            }

            a.a(command);
        }
    }

    public class OnUserAuthorizedCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> {
        OnUserAuthorizedCommand() {
            // Anything that matches commands by tag must use "onUserAuthorized" for onRefresh.
            super("onUserAuthorized", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.onRefresh();
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowErrorMessageCommand(message);
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = b;
        if (views != null && !views.isEmpty()) {
            for(com.bravebex.evry.ai.dashboard.DashboardView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void selectTab(int fullScreenFragmentId) {
        // The fullScreenFragmentId is passed through unchanged and stored as the command's tab
        // field.
        com.bravebex.evry.ai.dashboard.DashboardViewState.ShowTabScreenCommand command = new com.bravebex.evry.ai.dashboard.DashboardViewState.ShowTabScreenCommand(fullScreenFragmentId);
        a.b(command);
        Set<com.bravebex.evry.ai.dashboard.DashboardView> views = b;
        if (views != null && !views.isEmpty()) {
            for (com.bravebex.evry.ai.dashboard.DashboardView view : b) {
                view.selectTab(fullScreenFragmentId);
            }

            a.a(command);
        }
    }

    public class ShowTabScreenCommand extends Y.b_2<com.bravebex.evry.ai.dashboard.DashboardView> {
        public final int tab;

        ShowTabScreenCommand(int tab) {
            // Tagged "showTabScreen", although the view method it calls is selectTab.
            super("showTabScreen", Z.c_2.class);
            this.tab = tab;
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.DashboardView view) {
            view.selectTab(this.tab);
        }
    }
}
