/*
 * Mediates between the presenter and the attached FullScreenImageView instances. Every view method
 * becomes a command that is queued in mViewCommands, applied to each attached view and then marked
 * applied. A view that attaches later receives the queue, so the latest image URL and title are
 * restored while error toasts appear only once.
 */
package com.bravebex.evry.presentation.profile.fullscreen;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class FullScreenImageViewState extends MvpViewState<FullScreenImageView> implements FullScreenImageView {
    @Override
    public void showFullscreenImage(@NotNull String imageUrl) {
        // AddToEndSingleStrategy keeps one ShowFullscreenImageCommand: showing URL A then URL B
        // leaves only B to replay.
        ShowFullscreenImageCommand command = new ShowFullscreenImageCommand(imageUrl);

        // The command is recorded before the mViews check, so a call made with no view attached is
        // still kept for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FullScreenImageView view : mViews) {
            view.showFullscreenImage(imageUrl);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorRes);

        mViewCommands.beforeApply(command);

        // Returning before afterApply keeps the one-shot error queued when no view is attached;
        // the first view to attach shows it, and the command is then removed.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FullScreenImageView view : mViews) {
            view.showToastFromResource(errorRes);
        }

        // Removes the error command now that the attached views have shown it, so it is not shown
        // again on reattach.
        mViewCommands.afterApply(command);
    }

    @Override
    public void setTitle(@NotNull String title) {
        // Titles follow the same single-entry rule as images, so repeated setTitle calls leave
        // only the last title queued.
        ShowTitleCommand command = new ShowTitleCommand(title);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FullScreenImageView view : mViews) {
            view.setTitle(title);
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

        for (FullScreenImageView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<FullScreenImageView> {
        public final int errorRes;

        ShowErrorResCommand(@StringRes int errorRes) {
            // Both error command classes use the tag "showError"; with OneExecutionStateStrategy
            // neither stays queued after being applied.
            super("showError", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(FullScreenImageView view) {
            view.showToastFromResource(errorRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<FullScreenImageView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FullScreenImageView view) {
            view.showToast(message);
        }
    }

    public class ShowFullscreenImageCommand extends ViewCommand<FullScreenImageView> {
        /**
         * Kept so the same URL can be passed to a view that attaches after the call.
         */
        public final String imageUrl;

        ShowFullscreenImageCommand(@NotNull String imageUrl) {
            super("showFullscreenImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(FullScreenImageView view) {
            view.showFullscreenImage(imageUrl);
        }
    }

    public class ShowTitleCommand extends ViewCommand<FullScreenImageView> {
        public final String title;

        ShowTitleCommand(@NotNull String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FullScreenImageView view) {
            view.setTitle(title);
        }
    }
}
