/*
 * Implements StartVpnView as a view state that sits between callers and the real views. Each of
 * its three calls puts its arguments into a ViewCommand, registers that command with
 * mViewCommands, and then repeats the call on every attached view. All three commands use
 * OneExecutionStateStrategy, so each one is delivered once, either to the views attached at that
 * moment or, if there are none, to the next view that attaches.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Every view call is first recorded as a command and only then forwarded to the attached mViews.
 * The command's strategy then decides whether a view attached later still receives it.
 */
public class StartVpnViewState extends MvpViewState<StartVpnView> implements StartVpnView {

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        // beforeApply always runs. afterApply runs only when at least one view received the call.
        // With no mViews attached, a one-shot command therefore stays pending for the next view
        // instead of being dropped.
        mViewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : mViews) {
                v.showToastFromResource(messageRes);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // This follows the same flow as showToastFromResource: a message sent while no view is
        // attached waits in mViewCommands and is shown once, on the next view that attaches.
        mViewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : mViews) {
                v.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays a toast by string resource id, and shares the tag "showError" with
     * ShowErrorMessageCommand.
     */
    public class ShowErrorResCommand extends ViewCommand<StartVpnView> {
        /**
         * The id is kept so that apply can repeat the same call on a view that attaches later.
         */
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Under OneExecutionStateStrategy, afterApply removes the command from the queue, so a
            // view that detaches and re-attaches does not see the toast again.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(StartVpnView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    /**
     * Works like ShowErrorResCommand, but carries an already-built message string instead of a
     * resource id.
     */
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
    public void openPackage(@NotNull String name) {
        // The name passed to openPackage is stored in the command's url field and passed back to
        // openPackage when the command is replayed.
        OpenAppInGooglePlayCommand command = new OpenAppInGooglePlayCommand(name);
        mViewCommands.beforeApply(command);
        Set<StartVpnView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (StartVpnView v : mViews) {
                v.openPackage(name);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * A one-shot command whose field named url holds the argument given to openPackage; its tag
     * "openAppInGooglePlay" differs from the method it replays.
     */
    public class OpenAppInGooglePlayCommand extends ViewCommand<StartVpnView> {
        public final String url;

        OpenAppInGooglePlayCommand(@NotNull String url) {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(StartVpnView mvpView) {
            mvpView.openPackage(url);
        }
    }
}
