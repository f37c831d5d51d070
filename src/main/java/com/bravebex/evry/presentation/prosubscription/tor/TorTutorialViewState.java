/*
 * Implements TorTutorialView as a view state for five calls: two toast variants, setAdshieldState,
 * dismiss and openApp. Each call builds a command that holds its arguments, passes it to
 * mViewCommands.beforeApply, repeats the call on every attached view, and calls afterApply only if
 * at least one view was attached. The strategy given in each command's constructor decides what
 * stays queued afterwards. OneExecutionStateStrategy commands wait only when no view got them.
 * SetAdshieldStateCommand uses AddToEndSingleStrategy, so it stays queued and replaces any earlier
 * one.
 */
package com.bravebex.evry.presentation.prosubscription.tor;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.ExtensionStatus;

import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Every view call becomes a command before it reaches any view. Only setAdshieldState keeps its
 * latest value for mViews that attach later. Toasts, dismiss and store opening run once.
 */
public class TorTutorialViewState extends MvpViewState<TorTutorialView> implements TorTutorialView {

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        // When no view is attached, afterApply is skipped and the toast stays queued until a view
        // attaches.
        this.mViewCommands.beforeApply(command);
        Set<TorTutorialView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (TorTutorialView v : this.mViews) {
                v.showToastFromResource(messageRes);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setAdshieldState(boolean enabled, @NotNull ExtensionStatus state) {
        SetAdshieldStateCommand command = new SetAdshieldStateCommand(enabled, state);
        // Under AddToEndSingleStrategy, beforeApply removes any earlier SetAdshieldStateCommand
        // from the queue before adding this one, so at most one adshield state is ever queued.
        this.mViewCommands.beforeApply(command);
        Set<TorTutorialView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (TorTutorialView v : this.mViews) {
                v.setAdshieldState(enabled, state);
            }
            // For this strategy afterApply leaves the command in the queue. For example, calling
            // setAdshieldState(true, s1) and then setAdshieldState(false, s2) leaves only the
            // second command, so a view that attaches later receives (false, s2).
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // Same flow as showToastFromResource: a message sent while no view is attached waits for
        // the next view and is shown there once.
        this.mViewCommands.beforeApply(command);
        Set<TorTutorialView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (TorTutorialView v : this.mViews) {
                v.showToast(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        // A dismiss made while no view is attached is kept, and it is carried out once on the next
        // view that attaches.
        this.mViewCommands.beforeApply(command);
        Set<TorTutorialView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (TorTutorialView v : this.mViews) {
                v.dismiss();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openApp(@NotNull String url) {
        // The url is stored in the command and replayed through openApp, although the command's
        // tag is "openAppInGooglePlay".
        OpenAppInGooglePlayCommand command = new OpenAppInGooglePlayCommand(url);
        this.mViewCommands.beforeApply(command);
        Set<TorTutorialView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (TorTutorialView v : this.mViews) {
                v.openApp(url);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays showToastFromResource with the saved resource id; it shares the tag "showError" with
     * ShowErrorMessageCommand.
     */
    public class ShowErrorResCommand extends ViewCommand<TorTutorialView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TorTutorialView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    /**
     * The only command here that stays queued after delivery, so every newly attached view is
     * brought up to the last adshield state.
     */
    public class SetAdshieldStateCommand extends ViewCommand<TorTutorialView> {
        /**
         * Both arguments are stored together, so a replay restores the exact pair that was last
         * sent.
         */
        public final boolean enabled;
        public final ExtensionStatus state;

        SetAdshieldStateCommand(boolean enabled, @NotNull ExtensionStatus state) {
            super("setAdshieldState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.state = state;
        }

        @Override
        public void apply(TorTutorialView mvpView) {
            mvpView.setAdshieldState(this.enabled, this.state);
        }
    }

    /**
     * A one-shot replay of a plain-text toast, removed from the queue once a view has received it.
     */
    public class ShowErrorMessageCommand extends ViewCommand<TorTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TorTutorialView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * A one-shot command that repeats openApp with the stored url on the view it is applied to.
     */
    public class OpenAppInGooglePlayCommand extends ViewCommand<TorTutorialView> {
        public final String url;

        OpenAppInGooglePlayCommand(@NotNull String url) {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TorTutorialView mvpView) {
            mvpView.openApp(this.url);
        }
    }

    /**
     * Carries no arguments; its apply only calls dismiss on the given view.
     */
    public class DismissCommand extends ViewCommand<TorTutorialView> {
        DismissCommand() {
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TorTutorialView mvpView) {
            mvpView.dismiss();
        }
    }
}
