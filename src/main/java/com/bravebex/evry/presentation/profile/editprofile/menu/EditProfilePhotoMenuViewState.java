/*
 * Queues and forwards calls on EditProfilePhotoMenuView. Each method records a command in
 * mViewCommands, sends the call to every attached view, then marks it applied. Views that attach
 * later get the queued commands replayed. Error toasts run once, while the latest visibility
 * setting is kept.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class EditProfilePhotoMenuViewState extends MvpViewState<EditProfilePhotoMenuView> implements EditProfilePhotoMenuView {
    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorRes);

        mViewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, leaving the one-shot toast
        // queued until a view attaches and shows it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EditProfilePhotoMenuView view : mViews) {
            view.showToastFromResource(errorRes);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EditProfilePhotoMenuView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Only the latest flag is kept. After setContentVisible(false) and then
        // setContentVisible(true), a view that attaches replays only true.
        SetRemoveActionVisibleCommand command = new SetRemoveActionVisibleCommand(visible);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EditProfilePhotoMenuView view : mViews) {
            view.setContentVisible(visible);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<EditProfilePhotoMenuView> {
        public final int errorRes;

        ShowErrorResCommand(@StringRes int errorRes) {
            // Shares the "showError" tag with ShowErrorMessageCommand; under
            // OneExecutionStateStrategy it is removed from the queue once it has been applied.
            super("showError", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(EditProfilePhotoMenuView view) {
            view.showToastFromResource(errorRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EditProfilePhotoMenuView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditProfilePhotoMenuView view) {
            view.showToast(message);
        }
    }

    public class SetRemoveActionVisibleCommand extends ViewCommand<EditProfilePhotoMenuView> {
        /**
         * The flag passed to setContentVisible, stored so a replay on a later-attached view
         * restores the same visibility.
         */
        public final boolean visible;

        SetRemoveActionVisibleCommand(boolean visible) {
            super("setRemoveActionVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditProfilePhotoMenuView view) {
            view.setContentVisible(visible);
        }
    }
}
