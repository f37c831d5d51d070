package com.bravebex.evry.presentation.sources.searchrss;

import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records every view command and replays it to each attached view.
public class SearchRssViewState extends Y.a_2<SearchRssView> implements SearchRssView {
    /**
     * Every method here keeps one order: pass the new command to this.a.b, call the same method on
     * each attached view, then pass the command to this.a.a. With no attached view, only the first
     * call runs.
     */
    @Override
    public void showFoundFeeds(int count) {
        // The count goes through unchecked, so zero or a negative value reaches the views as
        // given.
        UpdateRssCountCommand command = new UpdateRssCountCommand(count);
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        // A null or empty view set skips both the forwarding loop and the call to this.a.a.
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showFoundFeeds(count);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showInvalidUrl() {
        // Commands in this file are paired by the method they replay, not by their names.
        // ShowAddToHomeCommand replays showInvalidUrl.
        SearchRssViewState.ShowAddToHomeCommand command = new SearchRssViewState.ShowAddToHomeCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showInvalidUrl();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        SearchRssViewState.ShowSearchErrorResCommand command = new SearchRssViewState.ShowSearchErrorResCommand(messageRes);
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showToastFromResource(messageRes);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showProgress() {
        SearchRssViewState.ShowAddToHomeProgressCommand command = new SearchRssViewState.ShowAddToHomeProgressCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showProgress();
            }

            this.a.a(command);
        }

    }

    @Override
    public void hideKeyboard() {
        // OnWebViewForwardCommand replays hideKeyboard, so the live call and the replayed call
        // stay the same.
        SearchRssViewState.OnWebViewForwardCommand command = new SearchRssViewState.OnWebViewForwardCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.hideKeyboard();
            }

            this.a.a(command);
        }

    }

    @Override
    public void hideProgress() {
        SearchRssViewState.HideAddToHomeProgressCommand command = new SearchRssViewState.HideAddToHomeProgressCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.hideProgress();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        SearchRssViewState.ShowSearchErrorMessageCommand command = new SearchRssViewState.ShowSearchErrorMessageCommand(message);
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showToast(message);
            }

            this.a.a(command);
        }

    }

    @Override
    public void clearFoundFeeds() {
        // ShowSearchProgressCommand replays clearFoundFeeds, not showProgress.
        SearchRssViewState.ShowSearchProgressCommand command = new SearchRssViewState.ShowSearchProgressCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.clearFoundFeeds();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showEmptyState() {
        // OnWebViewRefreshCommand is the command that replays showEmptyState.
        SearchRssViewState.OnWebViewRefreshCommand command = new SearchRssViewState.OnWebViewRefreshCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showEmptyState();
            }

            this.a.a(command);
        }

    }

    @Override
    public void showRemovedFromHome() {
        SearchRssViewState.ShowRemoveFromHomeToastCommand command = new SearchRssViewState.ShowRemoveFromHomeToastCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showRemovedFromHome();
            }

            this.a.a(command);
        }

    }

    @Override
    public void setAddToHomeButtonText(@StringRes int buttonTextRes) {
        SearchRssViewState.SetAddToHomeButtonTextCommand command = new SearchRssViewState.SetAddToHomeButtonTextCommand(buttonTextRes);
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.setAddToHomeButtonText(buttonTextRes);
            }

            this.a.a(command);
        }

    }

    @Override
    public void loadUrl(@NotNull String url) {
        SearchRssViewState.LoadUrlCommand command = new SearchRssViewState.LoadUrlCommand(url);
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.loadUrl(url);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showLoadingFeeds() {
        SearchRssViewState.ShowFindingCommand command = new SearchRssViewState.ShowFindingCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showLoadingFeeds();
            }

            this.a.a(command);
        }

    }

    @Override
    public void getViewState() {
        // ShowEmptyStateCommand replays getViewState, not showEmptyState.
        SearchRssViewState.ShowEmptyStateCommand command = new SearchRssViewState.ShowEmptyStateCommand();
        this.a.b(command);
        Set<SearchRssView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.b.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.getViewState();
            }

            this.a.a(command);
        }

    }

    /**
     * Keeps the url exactly as passed; nothing here checks its form.
     */
    public class LoadUrlCommand extends Y.b_2<SearchRssView> {
        public final String url;

        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", Z.c_2.class);
            this.url = url;
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.loadUrl(this.url);
        }
    }

    /**
     * Replays showFoundFeeds with the stored count, under the tag "updateRssCount".
     */
    public class UpdateRssCountCommand extends Y.b_2<SearchRssView> {
        public final int count;

        UpdateRssCountCommand(int count) {
            super("updateRssCount", Z.a_2.class);
            this.count = count;
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showFoundFeeds(this.count);
        }
    }

    /**
     * Replays showLoadingFeeds under the tag "showFinding".
     */
    public class ShowFindingCommand extends Y.b_2<SearchRssView> {
        ShowFindingCommand() {
            super("showFinding", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showLoadingFeeds();
        }
    }

    /**
     * The tag "showProgress" has no link to showProgress(), which is replayed under
     * "showAddToHomeProgress".
     */
    public class ShowSearchProgressCommand extends Y.b_2<SearchRssView> {
        ShowSearchProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.clearFoundFeeds();
        }
    }

    /**
     * The tag "showEmptyState" belongs to the getViewState replay; showEmptyState itself is
     * replayed under "onWebViewRefresh".
     */
    public class ShowEmptyStateCommand extends Y.b_2<SearchRssView> {
        ShowEmptyStateCommand() {
            super("showEmptyState", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.getViewState();
        }
    }

    /**
     * Replays hideKeyboard under the tag "onWebViewForward".
     */
    public class OnWebViewForwardCommand extends Y.b_2<SearchRssView> {
        OnWebViewForwardCommand() {
            super("onWebViewForward", Z.c_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Replays showEmptyState under the tag "onWebViewRefresh".
     */
    public class OnWebViewRefreshCommand extends Y.b_2<SearchRssView> {
        OnWebViewRefreshCommand() {
            super("onWebViewRefresh", Z.c_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Replays showInvalidUrl under the tag "showAddToHome".
     */
    public class ShowAddToHomeCommand extends Y.b_2<SearchRssView> {
        ShowAddToHomeCommand() {
            super("showAddToHome", Z.c_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showInvalidUrl();
        }
    }

    /**
     * Stores the resource id as passed, with no range check.
     */
    public class SetAddToHomeButtonTextCommand extends Y.b_2<SearchRssView> {
        public final int buttonTextRes;

        SetAddToHomeButtonTextCommand(@StringRes int buttonTextRes) {
            super("setAddToHomeButtonText", Z.c_2.class);
            this.buttonTextRes = buttonTextRes;
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.setAddToHomeButtonText(this.buttonTextRes);
        }
    }

    /**
     * Showing and hiding this progress use separate tags, "showAddToHomeProgress" and
     * "hideAddToHomeProgress", while both pass Z.a_2.class.
     */
    public class ShowAddToHomeProgressCommand extends Y.b_2<SearchRssView> {
        ShowAddToHomeProgressCommand() {
            super("showAddToHomeProgress", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideAddToHomeProgressCommand extends Y.b_2<SearchRssView> {
        HideAddToHomeProgressCommand() {
            super("hideAddToHomeProgress", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showRemovedFromHome under the tag "showRemoveFromHomeToast".
     */
    public class ShowRemoveFromHomeToastCommand extends Y.b_2<SearchRssView> {
        ShowRemoveFromHomeToastCommand() {
            super("showRemoveFromHomeToast", Z.a_2.class);
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showRemovedFromHome();
        }
    }

    /**
     * Both error commands share the tag "showError", so a text error and a resource error carry
     * the same tag.
     */
    public class ShowSearchErrorMessageCommand extends Y.b_2<SearchRssView> {
        public final String message;

        ShowSearchErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowSearchErrorResCommand extends Y.b_2<SearchRssView> {
        public final int messageRes;

        ShowSearchErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(SearchRssView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
