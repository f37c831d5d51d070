/*
 * Sits between a presenter and its ImagePanelButtonContract views. The avatar and anonymous
 * commands are built with AddToEndSingleStrategy, and both error commands with
 * OneExecutionStateStrategy under one tag. Those strategy classes decide what the shared
 * mViewCommands keeps.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each call on the contract is wrapped in a command, handed to mViewCommands.beforeApply, forwarded to every view in mViews,
 * then handed to mViewCommands.afterApply.
 */
public class MenuPanelViewState extends MvpViewState<ImagePanelButtonContract>
    implements ImagePanelButtonContract {
    //region Nested Classes
    public class ShowUserAvatarCommand extends ViewCommand<ImagePanelButtonContract> {
        /**
         * Kept on the command so apply can pass the same URL to a view after showUserAvatar has
         * returned.
         */
        public final String avatarUrl;

        ShowUserAvatarCommand(@NotNull String avatarUrl) {
            super("showUserAvatar", AddToEndSingleStrategy.class);
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void apply(ImagePanelButtonContract v) {
            // apply makes the same call the live method makes on one view, using the stored
            // argument.
            v.showUserAvatar(avatarUrl);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<ImagePanelButtonContract> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // ShowErrorMessageCommand uses the same tag, so a resource error and a text error are
            // both labelled "showError".
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ImagePanelButtonContract v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ImagePanelButtonContract> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ImagePanelButtonContract v) {
            v.showToast(message);
        }
    }

    public class ShowAnonymousCommand extends ViewCommand<ImagePanelButtonContract> {
        /**
         * Carries no data; apply simply calls showAnonymous.
         */
        ShowAnonymousCommand() {
            super("showAnonymous", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ImagePanelButtonContract v) {
            v.showAnonymous();
        }
    }

    //endregion

    //region ImagePanelButtonContract implementation

    @Override
    public void showUserAvatar(@NotNull String avatarUrl) {
        ShowUserAvatarCommand command = new ShowUserAvatarCommand(avatarUrl);
        // mViewCommands.beforeApply gets the command before the empty check, so this call happens even with no view
        // attached.
        mViewCommands.beforeApply(command);
        // With no attached view, return here and mViewCommands.afterApply is never called.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // A null or empty mViews never reaches this loop, so the loop needs no guard of its own.
        for (ImagePanelButtonContract v : mViews) {
            v.showUserAvatar(avatarUrl);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // Example: showToastFromResource(id) with two attached views gives beforeApply, two
        // showToastFromResource(id) calls, then afterApply; with no view attached only beforeApply
        // runs.
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The loop calls each view directly with the method argument instead of command.apply; the
        // result is the same call, because the command holds that same value.
        for (ImagePanelButtonContract v : mViews) {
            v.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message goes into the command as given, and it is the same string each view receives
        // below.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : mViews) {
            v.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showAnonymous() {
        ShowAnonymousCommand command = new ShowAnonymousCommand();
        // Same order as showUserAvatar: mViewCommands.beforeApply first, mViewCommands.afterApply only after mViews are served.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : mViews) {
            v.showAnonymous();
        }

        mViewCommands.afterApply(command);
    }

    //endregion
}
