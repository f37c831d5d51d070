/*
 * Stands in for SearchView2 on the presenter side. Each view method packs its arguments into a
 * ViewCommand and hands it to the command queue, where that command's strategy decides whether it
 * is kept, then forwards the call to the views attached at that moment. When a view attaches
 * later, the base class replays the kept commands in queue order through each command's apply. The
 * strategy named in every command constructor therefore decides what a new or recreated view is
 * restored to. Read apply to see which view method a command replays, because class names and tags
 * do not always say, and note that the last four view methods go through the applyToViews helper
 * instead of an inline loop.
 */
package com.bravebex.evry.presentation.search2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.Offer;
import com.bravebex.evry.model.local.ProfileItem;

import ads.NativeAdWrapper;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Records every SearchView2 call as a ViewCommand and forwards it to each attached view. Every
 * method keeps the same order. beforeApply runs first and always, even when no view is attached.
 * The mViews are called only when mViews is non-null and non-empty. afterApply runs only after at
 * least one view has received the call. Each command's apply must invoke the same SearchView2
 * method, with the same arguments, as the method that created it. Otherwise a view that gets the
 * command replayed would end up in a different state from one that saw the live call.
 */
public class SearchViewState extends MvpViewState<SearchView2> implements SearchView2 {
    /**
     * Both this command and hideLoading's are one-shot. If no view is attached, calling
     * showLoading and then hideLoading leaves both waiting in the queue, and the next view to
     * attach receives them in that order and ends with loading hidden. Once delivered, neither is
     * replayed to a recreated view.
     */
    @Override
    public void showLoading() {
        SearchViewState.ShowErrorUnfollowMessageCommand command = new SearchViewState.ShowErrorUnfollowMessageCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each query is delivered once, either to the views attached now or to the first views that
     * attach, and then leaves the queue.
     */
    @Override
    public void setQuery(@NotNull String query) {
        SearchViewState.SearchCommand command = new SearchViewState.SearchCommand(query);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setQuery(query);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowPanelsCommand and HidePanelsCommand are separate classes, so both can be queued at once.
     * Calling showPanels, hidePanels, showPanels leaves HidePanelsCommand followed by
     * ShowPanelsCommand in the queue, so a view attaching afterwards ends with panels shown.
     */
    @Override
    public void showPanels() {
        // Replayed through ShowPanelsCommand, whose apply calls showPanels.
        SearchViewState.ShowPanelsCommand command = new SearchViewState.ShowPanelsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showPanels();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest flag is kept: after setVoiceSearchVisible(true) and then
     * setVoiceSearchVisible(false), a view that attaches later is replayed false alone.
     */
    @Override
    public void setVoiceSearchVisible(boolean visible) {
        // Replayed through SetVoiceSearchVisibleCommand, which carries the flag into
        // setVoiceSearchVisible.
        SearchViewState.SetVoiceSearchVisibleCommand command = new SearchViewState.SetVoiceSearchVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setVoiceSearchVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Repeated calls leave only the newest visible value queued for views that attach later.
     */
    @Override
    public void setSearchTabsVisible(boolean visible) {
        // SetVisibleSearchTabsLayoutCommand carries the flag into setSearchTabsVisible on replay.
        SearchViewState.SetVisibleSearchTabsLayoutCommand command = new SearchViewState.SetVisibleSearchTabsLayoutCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setSearchTabsVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * A view that attaches later is restored straight to the last state and engine passed here,
     * and the earlier switches are skipped.
     */
    @Override
    public void setSearchState(@NotNull SearchState state, @NotNull SearchEngine engine) {
        SearchViewState.SwitchAdapterCommand command = new SearchViewState.SwitchAdapterCommand(state, engine);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setSearchState(state, engine);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Pairs with hideEmptyState, whose command is a different class, so both can stay queued.
     * Calling showEmptyState, hideEmptyState, showEmptyState leaves FocusCommand followed by
     * ClearSearchCommand in the queue, and the next view to attach ends with showEmptyState
     * applied.
     */
    @Override
    public void showEmptyState() {
        SearchViewState.ClearSearchCommand command = new SearchViewState.ClearSearchCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showEmptyState();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Resource toasts are one-shot. A toast requested while no view is attached is shown once by
     * the first view that attaches and is never replayed after that.
     */
    @Override
    public void showToastFromResource(@StringRes int resId) {
        SearchViewState.ShowErrorResourceCommand command = new SearchViewState.ShowErrorResourceCommand(resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showToastFromResource(resId);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * HideResultsCommand stays queued under AddToEndSingleStrategy, and no command in this class
     * calls a reverse method. Every view that attaches afterwards is therefore replayed
     * hideRecyclerView.
     */
    @Override
    public void hideRecyclerView() {
        SearchViewState.HideResultsCommand command = new SearchViewState.HideResultsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.hideRecyclerView();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Refresh on and refresh off use two command classes. After enableRefresh, disableRefresh,
     * enableRefresh, the queue holds DisableSwipeToRefreshCommand followed by
     * EnableSwipeToRefreshCommand, so a view attaching then ends with refresh enabled.
     */
    @Override
    public void enableRefresh() {
        SearchViewState.EnableSwipeToRefreshCommand command = new SearchViewState.EnableSwipeToRefreshCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.enableRefresh();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The newest title replaces any queued one, so a recreated view gets the last title that was
     * set.
     */
    @Override
    public void setTitle(@NotNull String title) {
        SearchViewState.SetToolbarTitleCommand command = new SearchViewState.SetToolbarTitleCommand(title);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setTitle(title);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Text toasts are one-shot like resource toasts. They are queued separately from resource
     * toasts even though both commands use the tag showError.
     */
    @Override
    public void showToast(@NotNull String text) {
        SearchViewState.ShowErrorTextCommand command = new SearchViewState.ShowErrorTextCommand(text);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showToast(text);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * showContent and showList use ShowProgressCommand and HideProgressCommand, two classes that
     * can both be queued. The one called last sits later in the queue and is applied last on
     * replay.
     */
    @Override
    public void showContent() {
        SearchViewState.ShowProgressCommand command = new SearchViewState.ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showContent();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showList() {
        SearchViewState.HideProgressCommand command = new SearchViewState.HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showList();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableRefresh() {
        SearchViewState.DisableSwipeToRefreshCommand command = new SearchViewState.DisableSwipeToRefreshCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.disableRefresh();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void appendResults(@NotNull List<? extends ProfileItem> items, int position) {
        // SetItemsCommand keeps the caller's list reference, not a copy. Changes made to that list
        // after this call therefore show up when the command is replayed. It is the only command
        // here built with SkipStrategy.
        SearchViewState.SetItemsCommand command = new SearchViewState.SetItemsCommand(items, position);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.appendResults(items, position);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * showError's command is kept and replayed to every view that attaches later.
     * showConnectionError and showInternalError use one-shot commands that reach views only once.
     */
    @Override
    public void showError() {
        SearchViewState.ShowNoConnectionErrorCommand command = new SearchViewState.ShowNoConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSuccessAddFeed() {
        // ShowSuccessAddFeedCommand replays showSuccessAddFeed.
        SearchViewState.ShowSuccessAddFeedCommand command = new SearchViewState.ShowSuccessAddFeedCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showSuccessAddFeed();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showConnectionError() {
        SearchViewState.ShowConnectionErrorCommand command = new SearchViewState.ShowConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showConnectionError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The command holds the engines list and the query until delivery, so a list changed before a
     * view attaches is delivered in its changed form.
     */
    @Override
    public void setEngines(@NotNull List<? extends SearchEngine> engines, @NotNull String query) {
        SearchViewState.ShowSearchEnginesPopUpCommand command = new SearchViewState.ShowSearchEnginesPopUpCommand(engines, query);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setEngines(engines, query);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * showOffer is one-shot, but hideOffer's command is kept. A view recreated after both were
     * delivered is replayed hideOffer only, and one recreated after only showOffer gets no offer
     * back from this queue.
     */
    @Override
    public void showOffer(@NotNull Offer offer) {
        InitAdsMediationCommand command = new InitAdsMediationCommand(offer);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showOffer(offer);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * SetAdItemsCommand keeps this same list object and stays in the queue. A view attaching later
     * gets that list, including any changes made to it since this call, and a newer setItems call
     * replaces it.
     */
    @Override
    public void setItems(@NotNull List<NativeAdWrapper> items) {
        SearchViewState.SetAdItemsCommand command = new SearchViewState.SetAdItemsCommand(items);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setItems(items);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * clearItems is one-shot: it runs once on the views attached now, or on the first views that
     * attach, and is not replayed to later views.
     */
    @Override
    public void clearItems() {
        SearchViewState.FocusOnSearchFieldCommand command = new SearchViewState.FocusOnSearchFieldCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.clearItems();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * FocusCommand, which replays hideEmptyState, is kept. See showEmptyState for how the two
     * commands order each other in the queue.
     */
    @Override
    public void hideEmptyState() {
        SearchViewState.FocusCommand command = new SearchViewState.FocusCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.hideEmptyState();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Every SetAdapterItemsCommand has the same runtime class, whatever T or state it holds, so a
     * newer call replaces any queued one. After setAdapterItems(a, S1, 0) and then
     * setAdapterItems(b, S2, 5), a later view is replayed only the S2 call.
     */
    @Override
    public <T> void setAdapterItems(@NotNull List<? extends T> items, @NotNull SearchState state, int position) {
        SearchViewState.SetAdapterItemsCommand command = new SearchViewState.SetAdapterItemsCommand(items, state, position);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setAdapterItems(items, state, position);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        SearchViewState.ShowSuccessUnfollowMessageCommand command = new SearchViewState.ShowSuccessUnfollowMessageCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.hideLoading();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowEmptyStateCommand, which replays showRetry, is kept, and only a newer showRetry replaces
     * it. Every view that attaches later therefore gets showRetry.
     */
    @Override
    public void showRetry() {
        SearchViewState.ShowEmptyStateCommand command = new SearchViewState.ShowEmptyStateCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showRetry();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hidePanels() {
        // HidePanelsCommand replays hidePanels.
        SearchViewState.HidePanelsCommand command = new SearchViewState.HidePanelsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.hidePanels();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPeopleSearchVisible(boolean visible) {
        // SetPeopleSearchVisibleCommand carries the flag into setPeopleSearchVisible.
        SearchViewState.SetPeopleSearchVisibleCommand command = new SearchViewState.SetPeopleSearchVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setPeopleSearchVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Internal errors are one-shot and are not shown again to a recreated view.
     */
    @Override
    public void showInternalError() {
        SearchViewState.ShowInternalErrorCommand command = new SearchViewState.ShowInternalErrorCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.showInternalError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the newest ended flag is kept for views that attach later.
     */
    @Override
    public void setLoadMoreEnded(boolean ended) {
        SearchViewState.SetEndListCommand command = new SearchViewState.SetEndListCommand(ended);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.setLoadMoreEnded(ended);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void resetAdsBindCache() {
        // Replayed through ResetAdsBindCacheCommand, whose apply calls resetAdsBindCache.
        SearchViewState.ResetAdsBindCacheCommand command = new SearchViewState.ResetAdsBindCacheCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.resetAdsBindCache();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * HideKeyboardCommand stays in the queue, so each view that attaches afterwards is also
     * replayed hideKeyboard.
     */
    @Override
    public void hideKeyboard() {
        SearchViewState.HideKeyboardCommand command = new SearchViewState.HideKeyboardCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.hideKeyboard();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The scroll reset is kept as well, so a view restored later is scrolled back to the top
     * during replay.
     */
    @Override
    public void scrollToTop() {
        SearchViewState.ResetSearchListScrollCommand command = new SearchViewState.ResetSearchListScrollCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchView2 view = (SearchView2)iterator.next();
                view.scrollToTop();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Because this goes through applyToViews, live views and later replays both reach
     * setNothingFoundVisible through the same apply. Only the latest flag is kept.
     */
    @Override
    public void setNothingFoundVisible(boolean isVisible) {
        applyToViews(new SetNothingFoundVisibleCommand(isVisible));
    }

    /**
     * ShowListProgressCommand replays showProgress and stays queued for later views, and a newer
     * showProgress call replaces it.
     */
    @Override
    public void showProgress() {
        applyToViews(new ShowListProgressCommand());
    }

    @Override
    public void hideOffer() {
        applyToViews(new HideOfferCommand());
    }

    /**
     * One-shot: the call is delivered once and is not replayed to a recreated view.
     */
    @Override
    public void hideLoadingForSource() {
        applyToViews(new HideLoadingForSourceCommand());
    }

    // Records the command and replays it on every attached view, as the methods above do inline.
    private void applyToViews(ViewCommand<SearchView2> command) {
        // Calling apply instead of the view method ties the live call to the replay, so the two
        // cannot drift apart when a command is edited.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SearchView2 view : this.mViews) {
                command.apply(view);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays showLoading. OneExecutionStateStrategy adds the command to the queue in beforeApply
     * and removes it in afterApply. Each view attached at the call, or each view in the first
     * round to attach, receives it once, and then it is gone.
     */
    public class ShowErrorUnfollowMessageCommand extends ViewCommand<SearchView2> {
        ShowErrorUnfollowMessageCommand() {
            super("showErrorUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showLoading();
        }
    }

    /**
     * Replays hideLoading and is one-shot, like ShowErrorUnfollowMessageCommand.
     */
    public class ShowSuccessUnfollowMessageCommand extends ViewCommand<SearchView2> {
        ShowSuccessUnfollowMessageCommand() {
            super("showSuccessUnfollowMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideLoading();
        }
    }

    /**
     * Replays setQuery and is one-shot.
     */
    public class SearchCommand extends ViewCommand<SearchView2> {
        public final String query;

        SearchCommand(@NotNull String query) {
            super("search", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setQuery(this.query);
        }
    }

    /**
     * Replays setEngines with both stored values and is one-shot.
     */
    public class ShowSearchEnginesPopUpCommand extends ViewCommand<SearchView2> {
        /**
         * The caller's list itself, not a copy, held until the command leaves the queue.
         */
        public final List<? extends SearchEngine> engines;
        public final String query;

        ShowSearchEnginesPopUpCommand(@NotNull List<? extends SearchEngine> engines, @NotNull String query) {
            super("showSearchEnginesPopUp", OneExecutionStateStrategy.class);
            this.engines = engines;
            this.query = query;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setEngines(this.engines, this.query);
        }
    }

    /**
     * Replays showOffer. It is one-shot, so the offer is not restored to a recreated view.
     */
    public class InitAdsMediationCommand extends ViewCommand<SearchView2> {
        public final Offer offer;

        InitAdsMediationCommand(@NotNull Offer offer) {
            super("initAdsMediation", OneExecutionStateStrategy.class);
            this.offer = offer;
        }

        @Override
        public void apply(SearchView2 view) {
            view.showOffer(this.offer);
        }
    }

    /**
     * One-shot, so a view recreated after delivery does not get the reset again.
     */
    public class ResetAdsBindCacheCommand extends ViewCommand<SearchView2> {
        ResetAdsBindCacheCommand() {
            super("resetAdsBindCache", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.resetAdsBindCache();
        }
    }

    /**
     * One-shot, so the success message reaches views only once.
     */
    public class ShowSuccessAddFeedCommand extends ViewCommand<SearchView2> {
        ShowSuccessAddFeedCommand() {
            super("showSuccessAddFeed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showSuccessAddFeed();
        }
    }

    /**
     * Replays setSearchState. AddToEndSingleStrategy removes any queued command of exactly this
     * class and appends the new one. The queue therefore holds at most one SwitchAdapterCommand,
     * and every later view is replayed the latest state and engine. Matching is by class, not by
     * the tag string.
     */
    public class SwitchAdapterCommand extends ViewCommand<SearchView2> {
        public final SearchState adapter;
        public final SearchEngine mode;

        SwitchAdapterCommand(@NotNull SearchState adapter, @NotNull SearchEngine mode) {
            super("switchAdapter", AddToEndSingleStrategy.class);
            this.adapter = adapter;
            this.mode = mode;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setSearchState(this.adapter, this.mode);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy in its own slot, apart from HidePanelsCommand.
     */
    public class ShowPanelsCommand extends ViewCommand<SearchView2> {
        ShowPanelsCommand() {
            super("showPanels", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showPanels();
        }
    }

    /**
     * Kept in its own slot, apart from ShowPanelsCommand, so queue position decides which one a
     * replay applies last.
     */
    public class HidePanelsCommand extends ViewCommand<SearchView2> {
        HidePanelsCommand() {
            super("hidePanels", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hidePanels();
        }
    }

    /**
     * Replays setTitle with the newest title.
     */
    public class SetToolbarTitleCommand extends ViewCommand<SearchView2> {
        public final String title;

        SetToolbarTitleCommand(@NotNull String title) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setTitle(this.title);
        }
    }

    /**
     * Kept in a single slot, so only the newest flag survives.
     */
    public class SetVisibleSearchTabsLayoutCommand extends ViewCommand<SearchView2> {
        public final boolean visible;

        SetVisibleSearchTabsLayoutCommand(boolean visible) {
            super("setVisibleSearchTabsLayout", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setSearchTabsVisible(this.visible);
        }
    }

    /**
     * Replays hideKeyboard and keeps one queued slot.
     */
    public class HideKeyboardCommand extends ViewCommand<SearchView2> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideKeyboard();
        }
    }

    /**
     * Replays showRetry and keeps one queued slot.
     */
    public class ShowEmptyStateCommand extends ViewCommand<SearchView2> {
        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showRetry();
        }
    }

    /**
     * Kept in a single slot, so only the newest flag survives.
     */
    public class SetPeopleSearchVisibleCommand extends ViewCommand<SearchView2> {
        public final boolean visible;

        SetPeopleSearchVisibleCommand(boolean visible) {
            super("setPeopleSearchVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setPeopleSearchVisible(this.visible);
        }
    }

    /**
     * Replays showInternalError and is one-shot.
     */
    public class ShowInternalErrorCommand extends ViewCommand<SearchView2> {
        ShowInternalErrorCommand() {
            super("showInternalError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showInternalError();
        }
    }

    /**
     * Replays showConnectionError and is one-shot.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<SearchView2> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showConnectionError();
        }
    }

    /**
     * Replays showError and stays queued, unlike the connection error and internal error commands
     * above.
     */
    public class ShowNoConnectionErrorCommand extends ViewCommand<SearchView2> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showError();
        }
    }

    /**
     * Replays showEmptyState and keeps one queued slot, separate from FocusCommand's.
     */
    public class ClearSearchCommand extends ViewCommand<SearchView2> {
        ClearSearchCommand() {
            super("clearSearch", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays hideEmptyState and keeps one queued slot.
     */
    public class FocusCommand extends ViewCommand<SearchView2> {
        FocusCommand() {
            super("focus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideEmptyState();
        }
    }

    /**
     * Replays hideRecyclerView and keeps one queued slot.
     */
    public class HideResultsCommand extends ViewCommand<SearchView2> {
        HideResultsCommand() {
            super("hideResults", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideRecyclerView();
        }
    }

    /**
     * Replays scrollToTop and keeps one queued slot.
     */
    public class ResetSearchListScrollCommand extends ViewCommand<SearchView2> {
        ResetSearchListScrollCommand() {
            super("resetSearchListScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.scrollToTop();
        }
    }

    /**
     * Replays setLoadMoreEnded with the newest flag.
     */
    public class SetEndListCommand extends ViewCommand<SearchView2> {
        public final boolean endList;

        SetEndListCommand(boolean endList) {
            super("setEndList", AddToEndSingleStrategy.class);
            this.endList = endList;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setLoadMoreEnded(this.endList);
        }
    }

    /**
     * Replays setItems with the newest ad list.
     */
    public class SetAdItemsCommand extends ViewCommand<SearchView2> {
        /**
         * The caller's list object, so edits made to it after setItems show up on replay.
         */
        public final List<NativeAdWrapper> ads;

        SetAdItemsCommand(@NotNull List<NativeAdWrapper> ads) {
            super("setAdItems", AddToEndSingleStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setItems(this.ads);
        }
    }

    /**
     * Replays clearItems and is one-shot.
     */
    public class FocusOnSearchFieldCommand extends ViewCommand<SearchView2> {
        FocusOnSearchFieldCommand() {
            super("focusOnSearchField", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.clearItems();
        }
    }

    /**
     * Replays enableRefresh and keeps one queued slot, separate from
     * DisableSwipeToRefreshCommand's.
     */
    public class EnableSwipeToRefreshCommand extends ViewCommand<SearchView2> {
        EnableSwipeToRefreshCommand() {
            super("enableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.enableRefresh();
        }
    }

    /**
     * Replays showToastFromResource and is one-shot.
     */
    public class ShowErrorResourceCommand extends ViewCommand<SearchView2> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes int resId) {
            // ShowErrorTextCommand also uses the tag showError. OneExecutionStateStrategy does not
            // look at tags, so a queued resource toast and a queued text toast are both delivered,
            // in call order.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchView2 view) {
            view.showToastFromResource(this.resId);
        }
    }

    /**
     * Kept in a single slot, so only the newest flag survives.
     */
    public class SetVoiceSearchVisibleCommand extends ViewCommand<SearchView2> {
        public final boolean visible;

        SetVoiceSearchVisibleCommand(boolean visible) {
            super("setVoiceSearchVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setVoiceSearchVisible(this.visible);
        }
    }

    /**
     * Replays setAdapterItems. The type parameter is erased at run time, so every instance has the
     * same class and shares AddToEndSingleStrategy's single slot, whatever items or state it
     * holds.
     */
    public class SetAdapterItemsCommand<T> extends ViewCommand<SearchView2> {
        /**
         * The caller's list object, kept for replay without copying.
         */
        public final List<? extends T> items;
        public final SearchState adapter;
        public final int position;

        SetAdapterItemsCommand(@NotNull List<? extends T> items, @NotNull SearchState adapter, int position) {
            super("setAdapterItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setAdapterItems(this.items, this.adapter, this.position);
        }
    }

    /**
     * Replays showContent and keeps one queued slot.
     */
    public class ShowProgressCommand extends ViewCommand<SearchView2> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showContent();
        }
    }

    /**
     * Replays showList and keeps one queued slot, separate from ShowProgressCommand's.
     */
    public class HideProgressCommand extends ViewCommand<SearchView2> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showList();
        }
    }

    /**
     * Replays disableRefresh and keeps one queued slot.
     */
    public class DisableSwipeToRefreshCommand extends ViewCommand<SearchView2> {
        DisableSwipeToRefreshCommand() {
            super("disableSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.disableRefresh();
        }
    }

    /**
     * Replays showToast and is one-shot. It shares its tag with ShowErrorResourceCommand.
     */
    public class ShowErrorTextCommand extends ViewCommand<SearchView2> {
        public final String text;

        ShowErrorTextCommand(@NotNull String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchView2 view) {
            view.showToast(this.text);
        }
    }

    /**
     * Replays appendResults with the stored list and position.
     */
    public class SetItemsCommand extends ViewCommand<SearchView2> {
        public final List<? extends ProfileItem> items;
        public final int position;

        SetItemsCommand(@NotNull List<? extends ProfileItem> items, int position) {
            // SkipStrategy does nothing in beforeApply or afterApply, so this command is never
            // queued. The results reach only the views attached at the call, and a view that
            // attaches later gets none of them.
            super("setItems", SkipStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(SearchView2 view) {
            view.appendResults(this.items, this.position);
        }
    }

    /**
     * Replays setNothingFoundVisible with the newest flag.
     */
    public class SetNothingFoundVisibleCommand extends ViewCommand<SearchView2> {
        public final boolean isVisible;

        SetNothingFoundVisibleCommand(boolean isVisible) {
            super("setNothingFoundVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchView2 view) {
            view.setNothingFoundVisible(this.isVisible);
        }
    }

    /**
     * Replays showProgress and keeps one queued slot.
     */
    public class ShowListProgressCommand extends ViewCommand<SearchView2> {
        ShowListProgressCommand() {
            super("showListProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.showProgress();
        }
    }

    /**
     * Replays hideOffer and keeps one queued slot.
     */
    public class HideOfferCommand extends ViewCommand<SearchView2> {
        HideOfferCommand() {
            super("hideOffer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideOffer();
        }
    }

    /**
     * Replays hideLoadingForSource and is one-shot.
     */
    public class HideLoadingForSourceCommand extends ViewCommand<SearchView2> {
        HideLoadingForSourceCommand() {
            super("hideLoadingForSource", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView2 view) {
            view.hideLoadingForSource();
        }
    }
}
