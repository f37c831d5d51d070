package com.bravebex.evry.presentation.shareapp;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and replayed on every attached view.
public class ShareAppBottomSheetViewState extends Y.a_2<ShareAppView>
        implements ShareAppView {

    /**
     * Command names differ from the view method names, so trace replay by method. Here,
     * showLoading is recorded as ShowVideoPlaceholderCommand.
     */
    @Override
    public void showLoading() {
        final ShowVideoPlaceholderCommand command = new ShowVideoPlaceholderCommand();
        // a.b receives the command before the view check, so it runs even when b is null or empty.
        a.b(command);

        // This early return skips a.a. a.a runs only once every view in b has been called, and
        // every method below follows this same order.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in b's iteration order. A view that throws stops the loop, and a.a is
        // never reached for this command.
        for (ShareAppView view : b) {
            view.showLoading();
        }

        a.a(command);
    }

    @Override
    public void showHtml(
            @NotNull final String pageData
    ) {
        final LoadPageDataCommand command = new LoadPageDataCommand(
                pageData
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showHtml(pageData);
        }

        a.a(command);
    }

    @Override
    public void showToastFromResource(
            @StringRes int errorResId
    ) {
        final ShowErrorResCommand command = new ShowErrorResCommand(
                errorResId
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showToastFromResource(errorResId);
        }

        a.a(command);
    }

    /**
     * hideProgress is recorded as EnableShareButtonCommand. Its counterpart, showSharingProgress,
     * is recorded as DisableShareButtonCommand.
     */
    @Override
    public void hideProgress() {
        final EnableShareButtonCommand command = new EnableShareButtonCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.hideProgress();
        }

        a.a(command);
    }

    @Override
    public void shareText(
            @NotNull final String deepLinkString
    ) {
        final ShareDeepLinkCommand command = new ShareDeepLinkCommand(
                deepLinkString
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.shareText(deepLinkString);
        }

        a.a(command);
    }

    @Override
    public void setContentVisible(
            final boolean isVisible
    ) {
        final SetVideoPlayerVisibilityCommand command = new SetVideoPlayerVisibilityCommand(
                isVisible
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.setContentVisible(isVisible);
        }

        a.a(command);
    }

    @Override
    public void showSharingProgress() {
        final DisableShareButtonCommand command = new DisableShareButtonCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showSharingProgress();
        }

        a.a(command);
    }

    @Override
    public void showToast(
            @NotNull final String errorMessage
    ) {
        final ShowErrorCommand command = new ShowErrorCommand(
                errorMessage
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showToast(errorMessage);
        }

        a.a(command);
    }

    @Override
    public void expandSheet() {
        final ExpandPanelCommand command = new ExpandPanelCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.expandSheet();
        }

        a.a(command);
    }

    /**
     * showLoaded is recorded as ShowVideoPlayerCommand, and showErrorState as
     * ShowVideoErrorCommand.
     */
    @Override
    public void showLoaded() {
        final ShowVideoPlayerCommand command = new ShowVideoPlayerCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showLoaded();
        }

        a.a(command);
    }

    @Override
    public void onDismiss() {
        final OnDismissCommand command = new OnDismissCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.onDismiss();
        }

        a.a(command);
    }

    @Override
    public void showErrorState() {
        final ShowVideoErrorCommand command = new ShowVideoErrorCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showErrorState();
        }

        a.a(command);
    }

    @Override
    public void showInviteReward(
            final int amount,
            final boolean isFree
    ) {
        // Both values are stored as given. Zero, negative and false values are recorded and
        // replayed unchanged.
        final ShowRewardCommand command = new ShowRewardCommand(
                amount,
                isFree
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareAppView view : b) {
            view.showInviteReward(
                    amount,
                    isFree
            );
        }

        a.a(command);
    }

    /**
     * The first eight commands here are built with Z.a_2.class. LoadPageData, ShowErrorRes,
     * ShowError, ExpandPanel and OnDismiss are built with Z.c_2.class.
     */
    public class ShowVideoPlaceholderCommand
            extends Y.b_2<ShareAppView> {

        ShowVideoPlaceholderCommand() {
            super("showVideoPlaceholder", Z.a_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowVideoPlayerCommand
            extends Y.b_2<ShareAppView> {

        ShowVideoPlayerCommand() {
            super("showVideoPlayer", Z.a_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showLoaded();
        }
    }

    public class ShowVideoErrorCommand
            extends Y.b_2<ShareAppView> {

        ShowVideoErrorCommand() {
            super("showVideoError", Z.a_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showErrorState();
        }
    }

    public class ShowRewardCommand
            extends Y.b_2<ShareAppView> {

        public final int amount;
        /**
         * granted holds the isFree argument unchanged. On replay it is passed back in the isFree
         * position, so true still means isFree was true.
         */
        public final boolean granted;

        ShowRewardCommand(
                int amount,
                boolean isFree
        ) {
            super("showReward", Z.a_2.class);
            this.amount = amount;
            this.granted = isFree;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showInviteReward(
                    amount,
                    granted
            );
        }
    }

    public class DisableShareButtonCommand
            extends Y.b_2<ShareAppView> {

        DisableShareButtonCommand() {
            super("disableShareButton", Z.a_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showSharingProgress();
        }
    }

    public class EnableShareButtonCommand
            extends Y.b_2<ShareAppView> {

        EnableShareButtonCommand() {
            super("enableShareButton", Z.a_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShareDeepLinkCommand
            extends Y.b_2<ShareAppView> {

        public final String deepLink;

        /**
         * The deepLink field keeps the same string reference it was given. Replay hands that same
         * object to shareText.
         */
        ShareDeepLinkCommand(@NotNull String deepLinkString) {
            super("shareDeepLink", Z.a_2.class);
            this.deepLink = deepLinkString;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.shareText(deepLink);
        }
    }

    public class SetVideoPlayerVisibilityCommand
            extends Y.b_2<ShareAppView> {

        /**
         * Both true and false are recorded, so a replay restores either visibility state.
         */
        public final boolean visible;

        SetVideoPlayerVisibilityCommand(boolean isVisible) {
            super("setVideoPlayerVisibility", Z.a_2.class);
            this.visible = isVisible;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * Unlike the other page-content commands, this one is built with Z.c_2.class.
     */
    public class LoadPageDataCommand
            extends Y.b_2<ShareAppView> {

        public final String pageData;

        LoadPageDataCommand(@NotNull String pageData) {
            super("loadPageData", Z.c_2.class);
            this.pageData = pageData;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showHtml(pageData);
        }
    }

    /**
     * Uses the same tag "showError" as ShowErrorCommand, so both error toasts share one tag.
     */
    public class ShowErrorResCommand
            extends Y.b_2<ShareAppView> {

        public final int resId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", Z.c_2.class);
            this.resId = errorResId;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorCommand
            extends Y.b_2<ShareAppView> {

        public final String message;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", Z.c_2.class);
            this.message = errorMessage;
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * The tag here is "expandPanel", although the view method it calls is expandSheet.
     */
    public class ExpandPanelCommand
            extends Y.b_2<ShareAppView> {

        ExpandPanelCommand() {
            super("expandPanel", Z.c_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.expandSheet();
        }
    }

    public class OnDismissCommand
            extends Y.b_2<ShareAppView> {

        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(ShareAppView mvpView) {
            mvpView.onDismiss();
        }
    }
}
