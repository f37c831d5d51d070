package com.bravebex.evry.presentation.search2.proxysearch.results;

import androidx.annotation.StringRes;

import com.bravebex.evry.googlesearch.SearchItem;
import com.bravebex.evry.model.data.Offer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each ProxySearchResultsView2 call is wrapped in a command that can repeat the call on a view
 * later. Every method passes the command to a.b, returns early when b is null or empty, calls each
 * view in b, then passes the command to a.a.
 */
public class ResultsViewState extends Y.a_2<ProxySearchResultsView2> implements ProxySearchResultsView2 {

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // a.b gets the command even when no view is attached.
        a.b(command);

        // On this early return a.a is skipped for the command.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.showProgress();
        }

        // Reached only after every view in b has handled the call.
        a.a(command);
    }

    public class ShowProgressCommand extends Y.b_2<ProxySearchResultsView2> {

        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.hideProgress();
        }

        a.a(command);
    }

    public class HideProgressCommand extends Y.b_2<ProxySearchResultsView2> {

        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.hideProgress();
        }
    }

    @Override
    public void showRetry() {
        // showRetry is replayed under the tag "resetAdsBindCache".
        ResetAdsBindCacheCommand command = new ResetAdsBindCacheCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.showRetry();
        }

        a.a(command);
    }

    public class ResetAdsBindCacheCommand extends Y.b_2<ProxySearchResultsView2> {

        ResetAdsBindCacheCommand() {
            super("resetAdsBindCache", Z.c_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.showRetry();
        }
    }

    @Override
    public void hideContainer() {
        // hideContainer is replayed under the tag "showBadConnection".
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.hideContainer();
        }

        a.a(command);
    }

    public class ShowBadConnectionCommand extends Y.b_2<ProxySearchResultsView2> {

        ShowBadConnectionCommand() {
            super("showBadConnection", Z.a_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.hideContainer();
        }
    }

    @Override
    public void hideEmptyContainer() {
        // hideEmptyContainer is replayed under the tag "showEmptyResult".
        ShowEmptyResultCommand command = new ShowEmptyResultCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.hideEmptyContainer();
        }

        a.a(command);
    }

    public class ShowEmptyResultCommand extends Y.b_2<ProxySearchResultsView2> {

        ShowEmptyResultCommand() {
            super("showEmptyResult", Z.a_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.hideEmptyContainer();
        }
    }

    @Override
    public void clearItems() {
        // clearItems is replayed under the tag "scrollToTop".
        ScrollToTopCommand command = new ScrollToTopCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.clearItems();
        }

        a.a(command);
    }

    public class ScrollToTopCommand extends Y.b_2<ProxySearchResultsView2> {

        ScrollToTopCommand() {
            super("scrollToTop", Z.c_2.class);
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.clearItems();
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.showToast(errorMessage);
        }

        a.a(command);
    }

    public class ShowErrorCommand extends Y.b_2<ProxySearchResultsView2> {

        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            // ShowErrorResCommand uses the same tag "showError", so both error commands share one
            // name.
            super("showError", Z.c_2.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.showToast(errorMessage);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int errorMessageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(errorMessageRes);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.showToastFromResource(errorMessageRes);
        }

        a.a(command);
    }

    public class ShowErrorResCommand extends Y.b_2<ProxySearchResultsView2> {

        public final int errorMessageRes;

        ShowErrorResCommand(@StringRes int errorMessageRes) {
            super("showError", Z.c_2.class);

            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.showToastFromResource(errorMessageRes);
        }
    }

    @Override
    public void showOffer(@NotNull Offer offer) {
        // showOffer is replayed under the tag "initAdsMediation". The Offer reference is stored as
        // passed.
        InitAdsMediationCommand command = new InitAdsMediationCommand(offer);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.showOffer(offer);
        }

        a.a(command);
    }

    public class InitAdsMediationCommand extends Y.b_2<ProxySearchResultsView2> {

        public final Offer offer;

        InitAdsMediationCommand(@NotNull Offer offer) {
            super("initAdsMediation", Z.c_2.class);

            this.offer = offer;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.showOffer(offer);
        }
    }

    @Override
    public void addItems(@NotNull List<d1.a_2> adItems) {
        SetAdItemsCommand command = new SetAdItemsCommand(adItems);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.addItems(adItems);
        }

        a.a(command);
    }

    public class SetAdItemsCommand extends Y.b_2<ProxySearchResultsView2> {

        /**
         * The list is stored by reference, not copied. Items added to it afterwards appear when
         * the command is replayed.
         */
        public final List<d1.a_2> adItems;

        SetAdItemsCommand(@NotNull List<d1.a_2> adItems) {
            super("setAdItems", Z.a_2.class);

            this.adItems = adItems;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.addItems(adItems);
        }
    }

    @Override
    public void setItems(@NotNull List<? extends SearchItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.setItems(items);
        }

        a.a(command);
    }

    public class SetItemsCommand extends Y.b_2<ProxySearchResultsView2> {

        /**
         * Stored by reference as passed. A replay shows the list's contents at replay time, not at
         * the time of the call.
         */
        public final List<? extends SearchItem> items;

        SetItemsCommand(@NotNull List<? extends SearchItem> items) {
            super("setItems", Z.a_2.class);

            this.items = items;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.setItems(items);
        }
    }

    @Override
    public void setEnded(boolean endList) {
        SetEndListCommand command = new SetEndListCommand(endList);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProxySearchResultsView2 view : b) {
            view.setEnded(endList);
        }

        a.a(command);
    }

    public class SetEndListCommand extends Y.b_2<ProxySearchResultsView2> {

        /**
         * Keeps the flag given at creation. A replay always passes this same value to setEnded.
         */
        public final boolean endList;

        SetEndListCommand(boolean endList) {
            super("setEndList", Z.a_2.class);

            this.endList = endList;
        }

        @Override
        public void a(ProxySearchResultsView2 view) {
            view.setEnded(endList);
        }
    }
}
