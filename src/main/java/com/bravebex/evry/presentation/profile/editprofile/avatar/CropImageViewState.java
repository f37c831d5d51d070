/*
 * Stands between the presenter's calls and the attached AvatarCropView instances. Each view method
 * wraps its arguments in a command, records it in mViewCommands, forwards the call to every
 * attached view, then reports it applied. Recorded commands are replayed to a view that attaches
 * later, so screen state survives view recreation. The strategy each command names decides what
 * stays queued: the latest bitmap and progress entries are kept, while error toasts run once.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CropImageViewState extends MvpViewState<AvatarCropView> implements AvatarCropView {
    @Override
    public void setCroppedBitmap(@NotNull Bitmap bitmap) {
        // AddToEndSingleStrategy lets a new bitmap replace any earlier queued
        // OnBitmapDecodedCommand, so after two calls only the second bitmap is replayed.
        OnBitmapDecodedCommand command = new OnBitmapDecodedCommand(bitmap);

        // The command is recorded before the mViews check, so a call made while no view is attached
        // is still kept for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AvatarCropView view : mViews) {
            view.setCroppedBitmap(bitmap);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorRes);

        mViewCommands.beforeApply(command);

        // The error command uses OneExecutionStateStrategy, so it stays queued until afterApply;
        // returning here with no view attached means the toast is shown once, on the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AvatarCropView view : mViews) {
            view.showToastFromResource(errorRes);
        }

        // afterApply removes the one-shot error command, so a view that attaches later does not
        // show the same toast again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AvatarCropView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // ShowProgressCommand and HideProgressCommand are distinct classes, so each keeps only its
        // own latest entry; both can sit in the queue and are replayed in the order they were last
        // issued.
        ShowProgressCommand command = new ShowProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AvatarCropView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AvatarCropView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<AvatarCropView> {
        public final int errorRes;

        ShowErrorResCommand(@StringRes int errorRes) {
            // Shares the "showError" tag with ShowErrorMessageCommand; the one-execution strategy
            // drops the command once a view has applied it.
            super("showError", OneExecutionStateStrategy.class);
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
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvatarCropView view) {
            view.showToast(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AvatarCropView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvatarCropView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AvatarCropView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvatarCropView view) {
            view.hideProgress();
        }
    }

    public class OnBitmapDecodedCommand extends ViewCommand<AvatarCropView> {
        public final Bitmap bitmap;

        OnBitmapDecodedCommand(@NotNull Bitmap bitmap) {
            super("onBitmapDecoded", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(AvatarCropView view) {
            view.setCroppedBitmap(bitmap);
        }
    }
}
