/*
 * Keeps the resource bottom section's view calls so they reach the views attached now and those
 * attached later. Each ResourceBottomView method wraps its arguments in a ViewCommand, records it
 * in mViewCommands and forwards the call. The inherited view state later replays the kept commands
 * through each command's apply, which calls the same view method again. Under
 * AddToEndSingleStrategy only the newest command of each class is kept, so a late view sees the
 * last comment visibility and banners. OneExecutionStateStrategy commands wait in the queue until
 * they have been delivered once.
 */
package com.bravebex.evry.presentation.resourcebottom;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import app.ads.AdInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every view method follows the same order. It builds a command from its arguments and passes it
 * to mViewCommands.beforeApply. It returns early when mViews is null or empty. Otherwise it calls the same method on each
 * entry of mViews and then passes the command to mViewCommands.afterApply.
 */
public class ResourceBottomSectionViewState
        extends MvpViewState<ResourceBottomView>
        implements ResourceBottomView {

    @Override
    public void showShareMenu() {
        // A share request made while no view is attached stays queued under
        // OneExecutionStateStrategy, and the share menu opens once on the next view that attaches.
        final ShareResourceCommand command = new ShareResourceCommand();
        // mViewCommands.beforeApply receives the command before the check below, so this happens even when mViews is null or
        // empty.
        mViewCommands.beforeApply(command);

        // With mViews null or empty, the method returns here and mViewCommands.afterApply is never called for this command.
        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        // Every entry of mViews gets the call, in iteration order, with the same arguments.
        for(final ResourceBottomView vs : mViews) {
            vs.showShareMenu();
        }

        // This is reached only after every entry of mViews has been called.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes final int errorMessageRes) {
        // Only the resource id travels in the command. Turning it into text is left to the view's
        // showToastFromResource.
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessageRes);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : mViews) {
            vs.showToastFromResource(errorMessageRes);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void openComments() {
        // Two openComments calls made with no view attached queue two commands, so the next
        // attached view opens comments twice.
        final ShowCommentsCommand command = new ShowCommentsCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : mViews) {
            vs.openComments();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // This and showToastFromResource share the tag "showError", but OneExecutionStateStrategy
        // does not use tags. A text error and a resource error issued back to back are therefore
        // each delivered.
        final ShowErrorTextCommand command = new ShowErrorTextCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : mViews) {
            vs.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setBottomAdDownBanner(@Nullable AdInstance ad) {
        // ad may be null. The null is stored and forwarded as is, so a replay also passes null.
        final SetBottomAdDownBannerCommand command = new SetBottomAdDownBannerCommand(ad);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : mViews) {
            vs.setBottomAdDownBanner(ad);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setBottomAdUpBanner(@Nullable AdInstance ad) {
        // The up and down banners use different command classes, so setting one never removes the
        // other from mViewCommands, and each keeps only its own latest ad.
        final SetBottomAdUpBannerCommand command = new SetBottomAdUpBannerCommand(ad);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for (final ResourceBottomView vs : mViews) {
            vs.setBottomAdUpBanner(ad);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setCommentItemVisibility(boolean isVisible) {
        // Repeated calls keep only the newest visibility command. For example, true then false
        // leaves just false to replay to a view that attaches later.
        final SetCommentItemVisibilityCommand command =
                new SetCommentItemVisibilityCommand(isVisible);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : mViews) {
            vs.setCommentItemVisibility(isVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the flag so apply can repeat the same call on a view that gets commands replayed
     * from mViewCommands.
     */
    public class SetCommentItemVisibilityCommand
            extends ViewCommand<ResourceBottomView> {

        public final boolean commentItemVisible;

        SetCommentItemVisibilityCommand(boolean commentItemVisible) {
            // The visibility and both banner commands are built with AddToEndSingleStrategy. Share, comments and
            // both error commands use OneExecutionStateStrategy.
            super("setCommentItemVisibility", AddToEndSingleStrategy.class);
            this.commentItemVisible = commentItemVisible;
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.setCommentItemVisibility(commentItemVisible);
        }
    }

    /**
     * Stores the ad reference, so the same instance, or null, is handed to every view the command
     * is applied to.
     */
    public class SetBottomAdDownBannerCommand
            extends ViewCommand<ResourceBottomView> {

        public final AdInstance bottomAdDownBanner;

        SetBottomAdDownBannerCommand(@Nullable AdInstance bottomAdDownBanner) {
            super("setBottomAdDownBanner", AddToEndSingleStrategy.class);
            this.bottomAdDownBanner = bottomAdDownBanner;
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.setBottomAdDownBanner(bottomAdDownBanner);
        }
    }

    public class SetBottomAdUpBannerCommand
            extends ViewCommand<ResourceBottomView> {

        public final AdInstance bottomAdUpBanner;

        SetBottomAdUpBannerCommand(@Nullable AdInstance bottomAdUpBanner) {
            super("setBottomAdUpBanner", AddToEndSingleStrategy.class);
            this.bottomAdUpBanner = bottomAdUpBanner;
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.setBottomAdUpBanner(bottomAdUpBanner);
        }
    }

    public class ShowErrorTextCommand
            extends ViewCommand<ResourceBottomView> {

        public final String errorText;

        ShowErrorTextCommand(@NotNull String errorMessage) {
            // This command uses the same tag, "showError", and the same OneExecutionStateStrategy as
            // ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.errorText = errorMessage;
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.showToast(errorText);
        }
    }

    public class ShowErrorMessageCommand
            extends ViewCommand<ResourceBottomView> {

        public final int errorMessageRes;

        ShowErrorMessageCommand(@StringRes int errorMessageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.showToastFromResource(errorMessageRes);
        }
    }

    /**
     * The command has no fields, so every instance replays the identical openComments call.
     */
    public class ShowCommentsCommand
            extends ViewCommand<ResourceBottomView> {

        ShowCommentsCommand() {
            super("showComments", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.openComments();
        }
    }

    /**
     * Like ShowCommentsCommand, this carries no data, and apply only calls showShareMenu.
     */
    public class ShareResourceCommand
            extends ViewCommand<ResourceBottomView> {

        ShareResourceCommand() {
            super("shareResource", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceBottomView mvpView) {
            mvpView.showShareMenu();
        }
    }
}
