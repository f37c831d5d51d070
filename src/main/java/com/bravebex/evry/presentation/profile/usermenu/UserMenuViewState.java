/*
 * Records and forwards the user menu's view calls for errors, a copied-profile toast and a native
 * share panel. Each call becomes a command that keeps its arguments, and its apply repeats the
 * same view call on whichever view it is replayed to. All four commands use
 * OneExecutionStateStrategy, which in this library keeps a command only until it has run once. So
 * a call made while no view is attached is shown once by the next view and then dropped.
 */
package com.bravebex.evry.presentation.profile.usermenu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each method passes its command to mViewCommands.beforeApply first. Only when mViews is non-null and non-empty does it call
 * each view in mViews and then pass the same command to mViewCommands.afterApply. Otherwise mViewCommands.beforeApply is the only place the
 * command goes.
 */
public class UserMenuViewState extends MvpViewState<UserMenuView> implements UserMenuView {
    @Override
    public void showErrorResId(@StringRes int res) {
        // The command is created even when no view will receive it, so the call can still be
        // replayed later.
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(res);
        // This runs before the null check, even when no view is in mViews.
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        // If a view throws, the loop stops, later views are skipped and afterApply is not called
        // for this command.
        for (UserMenuView view : mViews) {
            view.showErrorResId(res);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showProfileCopiedToast() {
        // Takes no arguments, so every instance of this command repeats the identical call.
        ShowProfileCopiedToastCommand command = new ShowProfileCopiedToastCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (UserMenuView view : mViews) {
            view.showProfileCopiedToast();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        // The same message reference goes to each view and into the command for replay.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (UserMenuView view : mViews) {
            view.showErrorMessage(message);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showNativeSharePanel(@NotNull String url) {
        // The url is not checked or altered; views and the replayed command get the same string.
        ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (UserMenuView view : mViews) {
            view.showNativeSharePanel(url);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<UserMenuView> {
        /**
         * String resource id that apply hands back to the view.
         */
        public final int res;

        ShowErrorResIdCommand(@StringRes int res) {
            // ShowErrorResIdCommand and ShowErrorMessageCommand share the tag "showError" and
            // OneExecutionStateStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(UserMenuView view) {
            view.showErrorResId(this.res);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<UserMenuView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserMenuView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowNativeSharePanelCommand extends ViewCommand<UserMenuView> {
        /**
         * Url replayed unchanged to views attached later.
         */
        public final String url;

        ShowNativeSharePanelCommand(@NotNull String url) {
            // Tag matches the method name and uses OneExecutionStateStrategy, like the error commands.
            super("showNativeSharePanel", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(UserMenuView view) {
            view.showNativeSharePanel(this.url);
        }
    }

    public class ShowProfileCopiedToastCommand extends ViewCommand<UserMenuView> {
        ShowProfileCopiedToastCommand() {
            super("showProfileCopiedToast", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserMenuView view) {
            // Replays with no data; the call itself carries nothing beyond which toast to show.
            view.showProfileCopiedToast();
        }
    }
}
