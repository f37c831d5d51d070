/*
 * Sits between the presenter and the attached FeedView instances, and records each FeedView call
 * as a ViewCommand in mViewCommands so Moxy can replay it to views that attach later. Each public
 * method builds one command from its arguments and then forwards the same call. The nested command
 * classes hold those arguments and repeat the call in apply. The strategy each command passes to
 * its super call decides whether it stays queued after running. So the command class chosen in a
 * method, not the method's name, fixes how that call is replayed.
 */
package com.bravebex.evry.presentation.home.feed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.feed.FeedItem;

import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState;

import ads.NativeAdWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards each FeedView call to every view in mViews and wraps the call in a command object. The
 * command always goes to mViewCommands.beforeApply first, even when mViews is null or empty. The mViews are then called in
 * iteration order. Only when at least one view exists does the command also go to mViewCommands.afterApply, after every
 * view has handled the call.
 */
public class FeedViewProxy extends MvpViewState<FeedView>
        implements FeedView {
    @Override
    public void showEmptyState() {
        // showEmptyState is recorded as ShowProgressCommand. Under AddToEndSingleStrategy an
        // earlier ShowProgressCommand is removed before this one is appended, so the queue holds
        // at most one.
        ShowProgressCommand command = new ShowProgressCommand();
        // mViewCommands.beforeApply is reached before the null/empty check, so a call made with no mViews attached still
        // passes through it.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            // If a view throws here, the loop stops: later views miss the call and afterApply is
            // not reached.
            for (FeedView v : mViews) {
                v.showEmptyState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(@NotNull List<? extends FeedItem> items) {
        // The command keeps this list reference rather than a copy, so a view that attaches later
        // sees the list's contents as they are at replay time.
        SetItemsCommand command = new SetItemsCommand(items);
        // Example: setItems(A) and then setItems(B) with no view attached leaves only the B
        // command queued, because AddToEndSingleStrategy drops the earlier SetItemsCommand. A view
        // that attaches afterwards receives setItems(B) alone.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.setItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as ShowNoConnectionErrorCommand, so that is the class to look
        // for when tracing replayed hideProgress calls.
        ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.hideProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void stopRefreshing() {
        // Tagged "resetAdsBindCache" with OneExecutionStateStrategy, yet its a method calls stopRefreshing.
        ResetAdsBindCacheCommand command = new ResetAdsBindCacheCommand();
        mViewCommands.beforeApply(command);
        // OneExecutionStateStrategy removes the command in afterApply once views have run it. When
        // no view is attached that call is skipped, so the command waits and runs once on the next
        // attach.
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.stopRefreshing();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showItem(@NotNull NativeAdWrapper adVideoItem) {
        // Stores a single ad wrapper. Because SetAdVideoItemCommand is replaced by class, only the
        // last wrapper passed here is replayed.
        SetAdVideoItemCommand command = new SetAdVideoItemCommand(adVideoItem);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.showItem(adVideoItem);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void startRefreshing() {
        // Tagged "shareToChooser" with OneExecutionStateStrategy, yet its a method calls startRefreshing.
        ShareToChooserCommand command = new ShareToChooserCommand();
        // Example: startRefreshing and then stopRefreshing while detached leaves both one-shot
        // commands queued in that order, so the next view sees start and then stop.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.startRefreshing();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void clearItems() {
        // Replay order example: setItems(A) then clearItems() queues SetItems(A) ahead of the
        // clear command, so a new view ends up empty. A later setItems(B) removes SetItems(A) and
        // appends SetItems(B) after the clear, so the view ends up showing B.
        OnAdditionalLayoutExpandedCommand command = new OnAdditionalLayoutExpandedCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.clearItems();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void addItems(@NotNull List<NativeAdWrapper> adItems) {
        // A view that attaches later receives only the most recent adItems list passed here, not
        // every list passed so far, because SetAdItemsCommand is replaced by class.
        SetAdItemsCommand command = new SetAdItemsCommand(adItems);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.addItems(adItems);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyState() {
        // hideEmptyState is one-shot through RefreshAdsMediationCommand, while showEmptyState is
        // kept. After showEmptyState and then hideEmptyState on an attached view, only
        // ShowProgressCommand remains, so a reattaching view gets showEmptyState replayed.
        RefreshAdsMediationCommand command = new RefreshAdsMediationCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.hideEmptyState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setEndOfList(boolean endList) {
        // Only the latest endList value stays queued, so a new view receives the last flag that
        // was set, whether true or false.
        SetEndListCommand command = new SetEndListCommand(endList);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.setEndOfList(endList);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void scrollToTop() {
        // SmoothScrollToTopCommand stays queued after it runs, so a view that attaches later also
        // scrolls to the top on replay.
        SmoothScrollToTopCommand command = new SmoothScrollToTopCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.scrollToTop();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as ResetErrorCommand. Like the other AddToEndSingleStrategy
        // commands, it is replayed to views that attach later.
        ResetErrorCommand command = new ResetErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // The int resource id is stored as given, with no check in this class. Because the command
        // is one-shot, a toast raised while detached is shown once, by the next view to attach.
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.showToastFromResource(messageRes);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Unlike ShowErrorResCommand, the text arrives already resolved. Both commands are
        // one-shot, so neither toast repeats after a view has shown it.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError() {
        // showError is recorded as OnFirstPageLoadRequestCommand with AddToEndSingleStrategy.
        // Unlike the toasts, it stays queued, and a reattaching view shows the error state again.
        OnFirstPageLoadRequestCommand command = new OnFirstPageLoadRequestCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.showError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void applyConstraintSetState(@NotNull ConstraintSetState state, boolean animation) {
        // Tagged "setActiveState" with OneExecutionStateStrategy, and its a method calls applyConstraintSetState.
        SetActiveStateCommand command = new SetActiveStateCommand(state, animation);
        // The animation flag is stored in the command's animated field and passed back unchanged
        // in apply.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.applyConstraintSetState(state, animation);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setBackground(@DrawableRes int backgroundRes) {
        // The drawable id is stored as given, and only the latest background is kept for replay.
        SetBackgroundCommand command = new SetBackgroundCommand(backgroundRes);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.setBackground(backgroundRes);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setFeedVisible(boolean visible) {
        // Tagged "setTabsVisible" with OneExecutionStateStrategy, and its a method calls setFeedVisible.
        SetTabsVisibleCommand command = new SetTabsVisibleCommand(visible);
        // The visible flag is kept as tabsVisible. Because the command is one-shot, a visibility
        // change made while detached reaches only the next view to attach.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (FeedView v : mViews) {
                v.setFeedVisible(visible);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command stores the arguments of one call, and its a method repeats that call on the
     * view it is given. The super call passes a tag string and either AddToEndSingleStrategy or OneExecutionStateStrategy. The tag does
     * not always equal the FeedView method that gets called, so identify a command by its a method
     * rather than its tag.
     */
    public class ShowProgressCommand extends ViewCommand<FeedView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.showEmptyState();
        }
    }

    /**
     * These commands are inner classes, not static ones, so each instance holds a reference to the
     * FeedViewProxy that created it.
     */
    public class SetItemsCommand extends ViewCommand<FeedView> {
        /**
         * The field is public and final, so the argument can be read from a queued command but not
         * replaced after construction.
         */
        @NotNull
        public final List<? extends FeedItem> items;

        SetItemsCommand(@NotNull List<? extends FeedItem> items) {
            super("setItems", AddToEndSingleStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(FeedView v) {
            v.setItems(items);
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<FeedView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.hideProgress();
        }
    }

    public class ResetAdsBindCacheCommand extends ViewCommand<FeedView> {
        ResetAdsBindCacheCommand() {
            // Uses OneExecutionStateStrategy rather than the AddToEndSingleStrategy most commands here pass.
            super("resetAdsBindCache", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.stopRefreshing();
        }
    }

    public class SetAdVideoItemCommand extends ViewCommand<FeedView> {
        @NotNull
        public final NativeAdWrapper adVideoItem;

        SetAdVideoItemCommand(@NotNull NativeAdWrapper adVideoItem) {
            super("setAdVideoItem", AddToEndSingleStrategy.class);

            this.adVideoItem = adVideoItem;
        }

        @Override
        public void apply(FeedView v) {
            v.showItem(adVideoItem);
        }
    }

    public class ShareToChooserCommand extends ViewCommand<FeedView> {
        ShareToChooserCommand() {
            // This is one-shot like ResetAdsBindCacheCommand, so the two refresh commands replay
            // the same way even though their tags are unrelated.
            super("shareToChooser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.startRefreshing();
        }
    }

    public class OnAdditionalLayoutExpandedCommand extends ViewCommand<FeedView> {
        OnAdditionalLayoutExpandedCommand() {
            super("onAdditionalLayoutExpanded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.clearItems();
        }
    }

    public class SetAdItemsCommand extends ViewCommand<FeedView> {
        @NotNull
        public final List<NativeAdWrapper> adItems;

        SetAdItemsCommand(@NotNull List<NativeAdWrapper> adItems) {
            super("setAdItems", AddToEndSingleStrategy.class);

            this.adItems = adItems;
        }

        @Override
        public void apply(FeedView v) {
            v.addItems(adItems);
        }
    }

    public class RefreshAdsMediationCommand extends ViewCommand<FeedView> {
        RefreshAdsMediationCommand() {
            // It is one-shot, unlike ShowProgressCommand, which records the opposite call and
            // stays queued.
            super("refreshAdsMediation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.hideEmptyState();
        }
    }

    public class SetEndListCommand extends ViewCommand<FeedView> {
        /**
         * A primitive copy, so later changes made by the caller cannot alter what is replayed.
         */
        public final boolean endList;

        SetEndListCommand(boolean endList) {
            super("setEndList", AddToEndSingleStrategy.class);

            this.endList = endList;
        }

        @Override
        public void apply(FeedView v) {
            v.setEndOfList(endList);
        }
    }

    public class SmoothScrollToTopCommand extends ViewCommand<FeedView> {
        SmoothScrollToTopCommand() {
            super("smoothScrollToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.scrollToTop();
        }
    }

    public class ResetErrorCommand extends ViewCommand<FeedView> {
        ResetErrorCommand() {
            super("resetError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.hideLoading();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<FeedView> {
        /**
         * Holds a string resource id, not the message text.
         */
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorCommand, even though the two call
            // different view methods.
            super("showError", OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
        }

        @Override
        public void apply(FeedView v) {
            v.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorCommand extends ViewCommand<FeedView> {
        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            // Same tag and strategy as ShowErrorResCommand. OneExecutionStateStrategy does not
            // merge by tag, so both kinds can wait in the queue at the same time.
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(FeedView v) {
            v.showToast(message);
        }
    }

    public class OnFirstPageLoadRequestCommand extends ViewCommand<FeedView> {
        OnFirstPageLoadRequestCommand() {
            super("onFistPageLoadRequest", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView v) {
            v.showError();
        }
    }

    public class SetActiveStateCommand extends ViewCommand<FeedView> {
        @NotNull
        public final ConstraintSetState state;
        /**
         * Named animated here but filled from the animation parameter of applyConstraintSetState.
         */
        public final boolean animated;

        SetActiveStateCommand(@NotNull ConstraintSetState state, boolean animated) {
            super("setActiveState", OneExecutionStateStrategy.class);

            this.state = state;
            this.animated = animated;
        }

        @Override
        public void apply(FeedView v) {
            v.applyConstraintSetState(state, animated);
        }
    }

    public class SetBackgroundCommand extends ViewCommand<FeedView> {
        @DrawableRes
        public final int backgroundRes;

        SetBackgroundCommand(@DrawableRes int backgroundRes) {
            super("setBackground", AddToEndSingleStrategy.class);

            this.backgroundRes = backgroundRes;
        }

        @Override
        public void apply(FeedView v) {
            v.setBackground(backgroundRes);
        }
    }

    public class SetTabsVisibleCommand extends ViewCommand<FeedView> {
        /**
         * Filled from setFeedVisible's visible argument and passed back to setFeedVisible in
         * apply.
         */
        public final boolean tabsVisible;

        SetTabsVisibleCommand(boolean tabsVisible) {
            super("setTabsVisible", OneExecutionStateStrategy.class);

            this.tabsVisible = tabsVisible;
        }

        @Override
        public void apply(FeedView v) {
            v.setFeedVisible(tabsVisible);
        }
    }
}
