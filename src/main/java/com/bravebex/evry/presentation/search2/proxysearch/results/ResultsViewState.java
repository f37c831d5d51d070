/*
 * Records each call the search-results presenter makes on ProxySearchResultsView2 as a ViewCommand
 * in the inherited mViewCommands. It forwards the call to every view in the inherited mViews, so a
 * view that attaches later can be brought up to date. Each command holds the call's arguments and
 * repeats the call in apply. AddToEndSingleStrategy marks display state such as result items, ad
 * items, the end-of-list flag, and the progress and container calls. OneExecutionStateStrategy
 * marks one-off events: toasts, showOffer, clearItems and resetAdsBindCache. Several command class
 * names and tags differ from the view method they replay.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.googlesearch.SearchItem;
import com.bravebex.evry.model.data.Offer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each ProxySearchResultsView2 call is wrapped in a command that can repeat the call on a view
 * later. Every method passes the command to mViewCommands.beforeApply, returns early when mViews is null or empty, calls each
 * view in mViews, then passes the command to mViewCommands.afterApply.
 */
public class ResultsViewState extends MvpViewState<ProxySearchResultsView2> implements ProxySearchResultsView2 {

    /**
     * showEmptyResult is wrapped in ShowProgressCommand. With AddToEndSingleStrategy it stays
     * queued after afterApply, so a view attaching later also gets showEmptyResult.
     */
    @Override
    public void showEmptyResult() {
        ShowProgressCommand command = new ShowProgressCommand();
        // mViewCommands.beforeApply gets the command even when no view is attached.
        mViewCommands.beforeApply(command);

        // On this early return mViewCommands.afterApply is skipped for the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.showEmptyResult();
        }

        // Reached only after every view in mViews has handled the call.
        mViewCommands.afterApply(command);
    }

    /**
     * Tag "showProgress". Despite the name it carries no progress data and replays
     * showEmptyResult.
     */
    public class ShowProgressCommand extends ViewCommand<ProxySearchResultsView2> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.showEmptyResult();
        }
    }

    /**
     * Same steps as showEmptyResult. The command has no fields, so every call records an identical
     * request.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy a newer HideProgressCommand replaces a queued one, so at most
     * one is kept.
     */
    public class HideProgressCommand extends ViewCommand<ProxySearchResultsView2> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.hideProgress();
        }
    }

    @Override
    public void resetAdsBindCache() {
        // resetAdsBindCache is replayed under the tag "resetAdsBindCache".
        ResetAdsBindCacheCommand command = new ResetAdsBindCacheCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.resetAdsBindCache();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy sends the reset to views once, then afterApply drops it. A view
     * attaching later is reset only if the command was queued while no view was attached.
     */
    public class ResetAdsBindCacheCommand extends ViewCommand<ProxySearchResultsView2> {

        ResetAdsBindCacheCommand() {
            super("resetAdsBindCache", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.resetAdsBindCache();
        }
    }

    /**
     * hideContainer is recorded as ShowBadConnectionCommand with the tag "showBadConnection".
     */
    @Override
    public void hideContainer() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.hideContainer();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no fields and uses AddToEndSingleStrategy, so it stays queued for views attaching
     * later.
     */
    public class ShowBadConnectionCommand extends ViewCommand<ProxySearchResultsView2> {

        ShowBadConnectionCommand() {
            super("showBadConnection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.hideContainer();
        }
    }

    /**
     * hideEmptyContainer is recorded as ShowEmptyResultCommand, whose tag "showEmptyResult" names
     * a different view method.
     */
    @Override
    public void hideEmptyContainer() {
        ShowEmptyResultCommand command = new ShowEmptyResultCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.hideEmptyContainer();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no fields. Only the latest instance is kept for replay.
     */
    public class ShowEmptyResultCommand extends ViewCommand<ProxySearchResultsView2> {

        ShowEmptyResultCommand() {
            super("showEmptyResult", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.hideEmptyContainer();
        }
    }

    /**
     * clearItems is recorded as ScrollToTopCommand with OneExecutionStateStrategy, so it is not
     * replayed to a view that has already received it.
     */
    @Override
    public void clearItems() {
        ScrollToTopCommand command = new ScrollToTopCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.clearItems();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tag "scrollToTop", although apply calls clearItems.
     */
    public class ScrollToTopCommand extends ViewCommand<ProxySearchResultsView2> {

        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.clearItems();
        }
    }

    /**
     * The text is forwarded unchanged. Its command shares the tag "showError" with the resource-id
     * variant below.
     */
    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.showToast(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the text of one showToast call. OneExecutionStateStrategy drops it once applied, so
     * the toast is not shown again on reattach.
     */
    public class ShowErrorCommand extends ViewCommand<ProxySearchResultsView2> {

        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.showToast(errorMessage);
        }
    }

    /**
     * Only the int resource id is stored and forwarded. Resolving it to text is left to the view.
     */
    @Override
    public void showToastFromResource(@StringRes int errorMessageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorMessageRes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.showToastFromResource(errorMessageRes);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The resource-id counterpart of ShowErrorCommand, with the same tag and strategy.
     */
    public class ShowErrorResCommand extends ViewCommand<ProxySearchResultsView2> {

        public final int errorMessageRes;

        ShowErrorResCommand(@StringRes int errorMessageRes) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.showToastFromResource(errorMessageRes);
        }
    }

    /**
     * showOffer is recorded as InitAdsMediationCommand. The Offer is kept by reference, not
     * copied.
     */
    @Override
    public void showOffer(@NotNull Offer offer) {
        InitAdsMediationCommand command = new InitAdsMediationCommand(offer);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.showOffer(offer);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy drops the offer from mViewCommands once it has been applied.
     */
    public class InitAdsMediationCommand extends ViewCommand<ProxySearchResultsView2> {

        public final Offer offer;

        InitAdsMediationCommand(@NotNull Offer offer) {
            super("initAdsMediation", OneExecutionStateStrategy.class);

            this.offer = offer;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.showOffer(offer);
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer SetAdItemsCommand replaces the queued one. A view
     * attaching later gets only the list from the last addItems call, not every batch; for
     * example, after addItems(a) then addItems(b), only b is replayed.
     */
    @Override
    public void addItems(@NotNull List<ads.NativeAdWrapper> adItems) {
        SetAdItemsCommand command = new SetAdItemsCommand(adItems);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.addItems(adItems);
        }

        mViewCommands.afterApply(command);
    }

    public class SetAdItemsCommand extends ViewCommand<ProxySearchResultsView2> {

        /**
         * The caller's list, stored by reference. Later changes to it show on replay.
         */
        public final List<ads.NativeAdWrapper> adItems;

        SetAdItemsCommand(@NotNull List<ads.NativeAdWrapper> adItems) {
            super("setAdItems", AddToEndSingleStrategy.class);

            this.adItems = adItems;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.addItems(adItems);
        }
    }

    /**
     * Works like addItems for search items: only the latest list is kept for replay, and it is the
     * caller's list, not a copy.
     */
    @Override
    public void setItems(@NotNull List<? extends SearchItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.setItems(items);
        }

        mViewCommands.afterApply(command);
    }

    public class SetItemsCommand extends ViewCommand<ProxySearchResultsView2> {

        /**
         * The search items from setItems, replayed as the same list object.
         */
        public final List<? extends SearchItem> items;

        SetItemsCommand(@NotNull List<? extends SearchItem> items) {
            super("setItems", AddToEndSingleStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.setItems(items);
        }
    }

    /**
     * Only the latest flag is replayed. For example, after calls with false then true, a
     * reattached view gets true.
     */
    @Override
    public void setEnded(boolean endList) {
        SetEndListCommand command = new SetEndListCommand(endList);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : mViews) {
            view.setEnded(endList);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tag "setEndList", while the view method is setEnded.
     */
    public class SetEndListCommand extends ViewCommand<ProxySearchResultsView2> {

        public final boolean endList;

        SetEndListCommand(boolean endList) {
            super("setEndList", AddToEndSingleStrategy.class);

            this.endList = endList;
        }

        @Override
        public void apply(ProxySearchResultsView2 view) {
            view.setEnded(endList);
        }
    }
}
