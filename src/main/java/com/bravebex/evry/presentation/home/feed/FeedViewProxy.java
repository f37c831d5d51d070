package com.bravebex.evry.presentation.home.feed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.feed.FeedItem;

import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState;

import nativead.NativeAdWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards each FeedView call to every view in b and wraps the call in a command object. The
 * command always goes to a.b first, even when b is null or empty. The views are then called in
 * iteration order. Only when at least one view exists does the command also go to a.a, after every
 * view has handled the call.
 */
public class FeedViewProxy extends Y.a_2<FeedView>
        implements FeedView {
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // a.b is reached before the null/empty check, so a call made with no views attached still
        // passes through it.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.showProgress();
            }
            a.a(command);
        }
    }

    @Override
    public void setItems(@NotNull List<? extends FeedItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.setItems(items);
            }
            a.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // The command built here is tagged "showNoConnectionError", but its a method calls
        // hideProgress, matching what this method forwards.
        ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.hideProgress();
            }
            a.a(command);
        }
    }

    @Override
    public void stopRefreshing() {
        // Tagged "resetAdsBindCache" with Z.c_2, yet its a method calls stopRefreshing.
        ResetAdsBindCacheCommand command = new ResetAdsBindCacheCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.stopRefreshing();
            }
            a.a(command);
        }
    }

    @Override
    public void showItem(@NotNull NativeAdWrapper adVideoItem) {
        SetAdVideoItemCommand command = new SetAdVideoItemCommand(adVideoItem);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.showItem(adVideoItem);
            }
            a.a(command);
        }
    }

    @Override
    public void startRefreshing() {
        // Tagged "shareToChooser" with Z.c_2, yet its a method calls startRefreshing.
        ShareToChooserCommand command = new ShareToChooserCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.startRefreshing();
            }
            a.a(command);
        }
    }

    @Override
    public void clearItems() {
        // Tagged "onAdditionalLayoutExpanded", yet its a method calls clearItems.
        OnAdditionalLayoutExpandedCommand command = new OnAdditionalLayoutExpandedCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.clearItems();
            }
            a.a(command);
        }
    }

    @Override
    public void addItems(@NotNull List<NativeAdWrapper> adItems) {
        SetAdItemsCommand command = new SetAdItemsCommand(adItems);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.addItems(adItems);
            }
            a.a(command);
        }
    }

    @Override
    public void refreshAdsMediation() {
        RefreshAdsMediationCommand command = new RefreshAdsMediationCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.refreshAdsMediation();
            }
            a.a(command);
        }
    }

    @Override
    public void setEndOfList(boolean endList) {
        SetEndListCommand command = new SetEndListCommand(endList);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.setEndOfList(endList);
            }
            a.a(command);
        }
    }

    @Override
    public void scrollToTop() {
        SmoothScrollToTopCommand command = new SmoothScrollToTopCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.scrollToTop();
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoading() {
        // Tagged "resetError", yet its a method calls hideLoading.
        ResetErrorCommand command = new ResetErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.hideLoading();
            }
            a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Tagged "showError", the same tag ShowErrorCommand uses in showToast.
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.showToastFromResource(messageRes);
            }
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.showToast(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showError() {
        // Tagged "onFistPageLoadRequest", yet its a method calls showError.
        OnFirstPageLoadRequestCommand command = new OnFirstPageLoadRequestCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.showError();
            }
            a.a(command);
        }
    }

    @Override
    public void applyConstraintSetState(@NotNull ConstraintSetState state, boolean animation) {
        // Tagged "setActiveState" with Z.c_2, and its a method calls applyConstraintSetState.
        SetActiveStateCommand command = new SetActiveStateCommand(state, animation);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.applyConstraintSetState(state, animation);
            }
            a.a(command);
        }
    }

    @Override
    public void setBackground(@DrawableRes int backgroundRes) {
        SetBackgroundCommand command = new SetBackgroundCommand(backgroundRes);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.setBackground(backgroundRes);
            }
            a.a(command);
        }
    }

    @Override
    public void setFeedVisible(boolean visible) {
        // Tagged "setTabsVisible" with Z.c_2, and its a method calls setFeedVisible.
        SetTabsVisibleCommand command = new SetTabsVisibleCommand(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (FeedView v : b) {
                v.setFeedVisible(visible);
            }
            a.a(command);
        }
    }

    /**
     * Each command stores the arguments of one call, and its a method repeats that call on the
     * view it is given. The super call passes a tag string and either Z.a_2 or Z.c_2. The tag does
     * not always equal the FeedView method that gets called, so identify a command by its a method
     * rather than its tag.
     */
    public class ShowProgressCommand extends Y.b_2<FeedView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.showProgress();
        }
    }

    public class SetItemsCommand extends Y.b_2<FeedView> {
        @NotNull
        public final List<? extends FeedItem> items;

        SetItemsCommand(@NotNull List<? extends FeedItem> items) {
            super("setItems", Z.a_2.class);

            // The caller's list is stored by reference, not copied. Changes the caller makes to it
            // afterwards are visible whenever this command is applied.
            this.items = items;
        }

        @Override
        public void a(FeedView v) {
            v.setItems(items);
        }
    }

    public class ShowNoConnectionErrorCommand extends Y.b_2<FeedView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.hideProgress();
        }
    }

    public class ResetAdsBindCacheCommand extends Y.b_2<FeedView> {
        ResetAdsBindCacheCommand() {
            // Uses Z.c_2 rather than the Z.a_2 most commands here pass.
            super("resetAdsBindCache", Z.c_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.stopRefreshing();
        }
    }

    public class SetAdVideoItemCommand extends Y.b_2<FeedView> {
        @NotNull
        public final NativeAdWrapper adVideoItem;

        SetAdVideoItemCommand(@NotNull NativeAdWrapper adVideoItem) {
            super("setAdVideoItem", Z.a_2.class);

            this.adVideoItem = adVideoItem;
        }

        @Override
        public void a(FeedView v) {
            v.showItem(adVideoItem);
        }
    }

    public class ShareToChooserCommand extends Y.b_2<FeedView> {
        ShareToChooserCommand() {
            super("shareToChooser", Z.c_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.startRefreshing();
        }
    }

    public class OnAdditionalLayoutExpandedCommand extends Y.b_2<FeedView> {
        OnAdditionalLayoutExpandedCommand() {
            super("onAdditionalLayoutExpanded", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.clearItems();
        }
    }

    public class SetAdItemsCommand extends Y.b_2<FeedView> {
        @NotNull
        public final List<NativeAdWrapper> adItems;

        SetAdItemsCommand(@NotNull List<NativeAdWrapper> adItems) {
            super("setAdItems", Z.a_2.class);

            // The ad list is stored by reference. Later changes by the caller show up when this
            // command is applied.
            this.adItems = adItems;
        }

        @Override
        public void a(FeedView v) {
            v.addItems(adItems);
        }
    }

    public class RefreshAdsMediationCommand extends Y.b_2<FeedView> {
        RefreshAdsMediationCommand() {
            super("refreshAdsMediation", Z.c_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.refreshAdsMediation();
        }
    }

    public class SetEndListCommand extends Y.b_2<FeedView> {
        public final boolean endList;

        SetEndListCommand(boolean endList) {
            super("setEndList", Z.a_2.class);

            this.endList = endList;
        }

        @Override
        public void a(FeedView v) {
            v.setEndOfList(endList);
        }
    }

    public class SmoothScrollToTopCommand extends Y.b_2<FeedView> {
        SmoothScrollToTopCommand() {
            super("smoothScrollToTop", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.scrollToTop();
        }
    }

    public class ResetErrorCommand extends Y.b_2<FeedView> {
        ResetErrorCommand() {
            super("resetError", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.hideLoading();
        }
    }

    public class ShowErrorResCommand extends Y.b_2<FeedView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the tag "showError" and Z.c_2 with ShowErrorCommand, even though the two call
            // different view methods.
            super("showError", Z.c_2.class);

            this.messageRes = messageRes;
        }

        @Override
        public void a(FeedView v) {
            v.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorCommand extends Y.b_2<FeedView> {
        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            // Same tag and class as ShowErrorResCommand, but a forwards the literal message
            // through showToast.
            super("showError", Z.c_2.class);

            this.message = message;
        }

        @Override
        public void a(FeedView v) {
            v.showToast(message);
        }
    }

    public class OnFirstPageLoadRequestCommand extends Y.b_2<FeedView> {
        OnFirstPageLoadRequestCommand() {
            // The tag string is spelled "onFistPageLoadRequest" and differs from the class name.
            // Anything matching by tag must use this exact spelling.
            super("onFistPageLoadRequest", Z.a_2.class);
        }

        @Override
        public void a(FeedView v) {
            v.showError();
        }
    }

    public class SetActiveStateCommand extends Y.b_2<FeedView> {
        @NotNull
        public final ConstraintSetState state;
        /**
         * Holds the flag that applyConstraintSetState receives as "animation" in the proxy method.
         */
        public final boolean animated;

        SetActiveStateCommand(@NotNull ConstraintSetState state, boolean animated) {
            super("setActiveState", Z.c_2.class);

            this.state = state;
            this.animated = animated;
        }

        @Override
        public void a(FeedView v) {
            v.applyConstraintSetState(state, animated);
        }
    }

    public class SetBackgroundCommand extends Y.b_2<FeedView> {
        @DrawableRes
        public final int backgroundRes;

        SetBackgroundCommand(@DrawableRes int backgroundRes) {
            super("setBackground", Z.a_2.class);

            this.backgroundRes = backgroundRes;
        }

        @Override
        public void a(FeedView v) {
            v.setBackground(backgroundRes);
        }
    }

    public class SetTabsVisibleCommand extends Y.b_2<FeedView> {
        /**
         * Holds the visible flag passed to setFeedVisible, which a passes straight back to the
         * view.
         */
        public final boolean tabsVisible;

        SetTabsVisibleCommand(boolean tabsVisible) {
            super("setTabsVisible", Z.c_2.class);

            this.tabsVisible = tabsVisible;
        }

        @Override
        public void a(FeedView v) {
            v.setFeedVisible(tabsVisible);
        }
    }
}
