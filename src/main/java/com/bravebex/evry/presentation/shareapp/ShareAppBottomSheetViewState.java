package com.bravebex.evry.presentation.shareapp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and replayed on every attached view.
public class ShareAppBottomSheetViewState extends MvpViewState<ShareAppView>
        implements ShareAppView {

    /**
     * Records a ShowVideoPlaceholderCommand, whose apply calls showLoading. Under
     * AddToEndSingleStrategy an earlier queued command of the same class is removed and this one
     * is appended, so repeated calls leave one entry for replay.
     */
    @Override
    public void showLoading() {
        final ShowVideoPlaceholderCommand command = new ShowVideoPlaceholderCommand();
        // mViewCommands.beforeApply receives the command before the view check, so it runs even when mViews is null or empty.
        mViewCommands.beforeApply(command);

        // This early return skips mViewCommands.afterApply. mViewCommands.afterApply runs only once every view in mViews has been called, and
        // every method below follows this same order.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in mViews's iteration order. A view that throws stops the loop, and mViewCommands.afterApply is
        // never reached for this command.
        for (ShareAppView view : mViews) {
            view.showLoading();
        }

        // With AddToEndSingleStrategy the command stays queued after this step, so a view that
        // attaches later receives showLoading again.
        mViewCommands.afterApply(command);
    }

    /**
     * LoadPageDataCommand holds the same string reference that goes to the views here, so a queued
     * replay passes identical content.
     */
    @Override
    public void showHtml(
            @NotNull final String pageData
    ) {
        final LoadPageDataCommand command = new LoadPageDataCommand(
                pageData
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            // The command was already queued by beforeApply. Under OneExecutionStateStrategy it is
            // therefore delivered to the first view that attaches and is then removed.
            return;
        }

        for (ShareAppView view : mViews) {
            view.showHtml(pageData);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The resource id passes through unchanged; nothing here looks it up or checks it.
     */
    @Override
    public void showToastFromResource(
            @StringRes int errorResId
    ) {
        final ShowErrorResCommand command = new ShowErrorResCommand(
                errorResId
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showToastFromResource(errorResId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Records EnableShareButtonCommand, whose apply calls hideProgress. It and
     * DisableShareButtonCommand are different classes, so the queue can hold one of each, replayed
     * in the order of their latest calls. Example: showSharingProgress, then hideProgress, then
     * showSharingProgress leaves the queue as Enable then Disable, so a reattached view ends with
     * showSharingProgress applied last.
     */
    @Override
    public void hideProgress() {
        final EnableShareButtonCommand command = new EnableShareButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy the command is dropped once views have received it. A view
     * that attaches afterwards is not asked to share the link again.
     */
    @Override
    public void shareText(
            @NotNull final String deepLinkString
    ) {
        final ShareDeepLinkCommand command = new ShareDeepLinkCommand(
                deepLinkString
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.shareText(deepLinkString);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Only the latest visibility value survives in the queue. Example: setContentVisible(true)
     * followed by setContentVisible(false) leaves a single command with visible false for replay.
     */
    @Override
    public void setContentVisible(
            final boolean isVisible
    ) {
        final SetVideoPlayerVisibilityCommand command = new SetVideoPlayerVisibilityCommand(
                isVisible
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.setContentVisible(isVisible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Records DisableShareButtonCommand, whose apply calls showSharingProgress; see hideProgress
     * for how the two commands order on replay.
     */
    @Override
    public void showSharingProgress() {
        final DisableShareButtonCommand command = new DisableShareButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showSharingProgress();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The message is queued once and shown to the current views, or, if none are attached, to the
     * next view only. After that it is removed.
     */
    @Override
    public void showToast(
            @NotNull final String errorMessage
    ) {
        final ShowErrorCommand command = new ShowErrorCommand(
                errorMessage
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ExpandPanelCommand, whose apply calls showInitialState. Because it is one-shot,
     * it is not reapplied when a view reattaches after receiving it.
     */
    @Override
    public void showInitialState() {
        final ExpandPanelCommand command = new ExpandPanelCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showInitialState();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * ShowVideoPlayerCommand, ShowVideoPlaceholderCommand and ShowVideoErrorCommand are three
     * classes, so the queue can hold all of them, replayed in the order of their latest calls.
     * Example: showLoading, then showLoaded, then showLoading leaves Player then Placeholder, so
     * replay ends on showLoading.
     */
    @Override
    public void showLoaded() {
        final ShowVideoPlayerCommand command = new ShowVideoPlayerCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showLoaded();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Dismissal is one-shot. A view attaching after delivery does not receive onDismiss again from
     * this state.
     */
    @Override
    public void onDismiss() {
        final OnDismissCommand command = new OnDismissCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.onDismiss();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowVideoErrorCommand; see showLoaded for how it orders against the other
     * page-state commands on replay.
     */
    @Override
    public void showErrorState() {
        final ShowVideoErrorCommand command = new ShowVideoErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showErrorState();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Both arguments are stored in one ShowRewardCommand, and a later call replaces the queued
     * one. Example: (10, false) then (25, true) leaves a single command with amount 25 and true.
     */
    @Override
    public void showInviteReward(
            final int amount,
            final boolean isFree
    ) {
        final ShowRewardCommand command = new ShowRewardCommand(
                amount,
                isFree
        );
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShareAppView view : mViews) {
            view.showInviteReward(
                    amount,
                    isFree
            );
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The first eight commands here are built with AddToEndSingleStrategy.class. LoadPageData, ShowErrorRes,
     * ShowError, ExpandPanel and OnDismiss are built with OneExecutionStateStrategy.class.
     */
    public class ShowVideoPlaceholderCommand
            extends ViewCommand<ShareAppView> {

        ShowVideoPlaceholderCommand() {
            // The tag string differs from the view method it drives; the strategy class, not the
            // tag, decides that only one command of this class stays queued.
            super("showVideoPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowVideoPlayerCommand
            extends ViewCommand<ShareAppView> {

        ShowVideoPlayerCommand() {
            super("showVideoPlayer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showLoaded();
        }
    }

    public class ShowVideoErrorCommand
            extends ViewCommand<ShareAppView> {

        ShowVideoErrorCommand() {
            super("showVideoError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showErrorState();
        }
    }

    public class ShowRewardCommand
            extends ViewCommand<ShareAppView> {

        public final int amount;
        /**
         * Holds the isFree argument. apply passes it back unchanged as the second argument of
         * showInviteReward.
         */
        public final boolean granted;

        ShowRewardCommand(
                int amount,
                boolean isFree
        ) {
            super("showReward", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.granted = isFree;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showInviteReward(
                    amount,
                    granted
            );
        }
    }

    public class DisableShareButtonCommand
            extends ViewCommand<ShareAppView> {

        DisableShareButtonCommand() {
            super("disableShareButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showSharingProgress();
        }
    }

    public class EnableShareButtonCommand
            extends ViewCommand<ShareAppView> {

        EnableShareButtonCommand() {
            super("enableShareButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShareDeepLinkCommand
            extends ViewCommand<ShareAppView> {

        public final String deepLink;

        /**
         * The deepLink field keeps the same string reference it was given. Delivery hands that same
         * object to shareText.
         */
        ShareDeepLinkCommand(@NotNull String deepLinkString) {
            // This is a one-shot strategy, unlike the AddToEndSingle button commands, so the share
            // action leaves the queue once it has been applied.
            super("shareDeepLink", OneExecutionStateStrategy.class);
            this.deepLink = deepLinkString;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.shareText(deepLink);
        }
    }

    public class SetVideoPlayerVisibilityCommand
            extends ViewCommand<ShareAppView> {

        public final boolean visible;

        SetVideoPlayerVisibilityCommand(boolean isVisible) {
            // Each new instance pushes out the queued one of this class, so replay applies only
            // the most recent visibility.
            super("setVideoPlayerVisibility", AddToEndSingleStrategy.class);
            this.visible = isVisible;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * Unlike the other page-content commands, this one is built with OneExecutionStateStrategy.class.
     */
    public class LoadPageDataCommand
            extends ViewCommand<ShareAppView> {

        /**
         * The same object given to showHtml; it is read again only if the command is applied from
         * the queue.
         */
        public final String pageData;

        LoadPageDataCommand(@NotNull String pageData) {
            super("loadPageData", OneExecutionStateStrategy.class);
            this.pageData = pageData;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showHtml(pageData);
        }
    }

    public class ShowErrorResCommand
            extends ViewCommand<ShareAppView> {

        /**
         * Held as a plain int and passed unchanged to showToastFromResource in apply.
         */
        public final int resId;

        ShowErrorResCommand(@StringRes int errorResId) {
            // Shares the tag "showError" with ShowErrorCommand. Under OneExecutionStateStrategy
            // neither command replaces the other, since queue handling does not depend on the tag.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = errorResId;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorCommand
            extends ViewCommand<ShareAppView> {

        public final String message;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = errorMessage;
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ExpandPanelCommand
            extends ViewCommand<ShareAppView> {

        ExpandPanelCommand() {
            // The tag is "expandPanel", but apply calls showInitialState.
            super("expandPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.showInitialState();
        }
    }

    public class OnDismissCommand
            extends ViewCommand<ShareAppView> {

        OnDismissCommand() {
            // A one-shot strategy, so after a delivery pass the dismissal is not replayed to later
            // views.
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareAppView mvpView) {
            mvpView.onDismiss();
        }
    }
}
