package com.bravebex.evry.presentation.profile.editprofile.avatar;

import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import strategy.StateCommandStrategy;
import strategy.ErrorCommandStrategy;

/**
 * Stands in for AvatarCropView. Each call is recorded as a command and then forwarded to every
 * attached view, so a view attaching later can be brought to the same state.
 */
public class CropImageViewState extends MvpViewState<AvatarCropView> implements AvatarCropView {
    @Override
    public void setCroppedBitmap(@NotNull Bitmap bitmap) {
        OnBitmapDecodedCommand command = new OnBitmapDecodedCommand(bitmap);

        // The command is recorded before the views check, so a call made while no view is attached
        // is still kept for replay.
        viewCommands.beforeApply(command);

        // With no view attached, nothing is shown now and afterApply is skipped.
        if (views == null || views.isEmpty()) {
            return;
        }

        for (AvatarCropView view : views) {
            view.setCroppedBitmap(bitmap);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorRes);

        viewCommands.beforeApply(command);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (AvatarCropView view : views) {
            view.showToastFromResource(errorRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

        viewCommands.beforeApply(command);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (AvatarCropView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();

        viewCommands.beforeApply(command);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (AvatarCropView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();

        viewCommands.beforeApply(command);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (AvatarCropView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the same "showError" tag as ShowErrorMessageCommand, so the strategy sees resource
     * errors and text errors under one key.
     */
    public class ShowErrorResCommand extends ViewCommand<AvatarCropView> {
        public final int errorRes;

        ShowErrorResCommand(@StringRes int errorRes) {
            super("showError", ErrorCommandStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(AvatarCropView view) {
            view.showToastFromResource(errorRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AvatarCropView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", ErrorCommandStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvatarCropView view) {
            view.showToast(message);
        }
    }

    /**
     * Showing and hiding progress use separate tags, "showProgress" and "hideProgress". A strategy
     * keyed on tag therefore treats them as different entries.
     */
    public class ShowProgressCommand extends ViewCommand<AvatarCropView> {
        ShowProgressCommand() {
            super("showProgress", StateCommandStrategy.class);
        }

        @Override
        public void apply(AvatarCropView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AvatarCropView> {
        HideProgressCommand() {
            super("hideProgress", StateCommandStrategy.class);
        }

        @Override
        public void apply(AvatarCropView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps a reference to the bitmap for as long as the command stays queued.
     */
    public class OnBitmapDecodedCommand extends ViewCommand<AvatarCropView> {
        public final Bitmap bitmap;

        OnBitmapDecodedCommand(@NotNull Bitmap bitmap) {
            super("onBitmapDecoded", StateCommandStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(AvatarCropView view) {
            view.setCroppedBitmap(bitmap);
        }
    }
}
