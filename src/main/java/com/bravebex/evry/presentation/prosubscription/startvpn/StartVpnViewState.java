package com.bravebex.evry.presentation.prosubscription.startvpn;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.OneExecutionStateStrategy;

/**
 * Every view call is first recorded as a command and only then forwarded to the attached views.
 * The command's strategy then decides whether a view attached later still receives it.
 */
public class StartVpnViewState extends MvpViewState<StartVpnView> implements StartVpnView {

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        // beforeApply always runs. afterApply runs only when at least one view received the call.
        // With no views attached, a one-shot command therefore stays pending for the next view
        // instead of being dropped.
        viewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : views) {
                v.showToastFromResource(messageRes);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : views) {
                v.showToast(message);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<StartVpnView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Uses the same "showError" tag as ShowErrorMessageCommand. OneExecutionStateStrategy
            // delivers it once and does not replay it when a view reattaches.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(StartVpnView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<StartVpnView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StartVpnView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void openAppInGooglePlay(@NotNull String name) {
        // The name argument is stored in the command's url field and passed on unchanged.
        OpenAppInGooglePlayCommand command = new OpenAppInGooglePlayCommand(name);
        viewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : views) {
                v.openAppInGooglePlay(name);
            }
            viewCommands.afterApply(command);
        }
    }

    public class OpenAppInGooglePlayCommand extends ViewCommand<StartVpnView> {
        public final String url;

        OpenAppInGooglePlayCommand(@NotNull String url) {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(StartVpnView mvpView) {
            mvpView.openAppInGooglePlay(url);
        }
    }
}
