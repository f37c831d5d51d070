/*
 * Each of the fourteen SearchRssView methods wraps its arguments in its own inner ViewCommand,
 * queues it in mViewCommands and forwards the call to every view in mViews. The MvpViewState base
 * later applies the queued commands in order to a view that attaches, re-invoking the same view
 * methods. Seven commands use AddToEndSingleStrategy, which keeps only the newest command of each
 * class; the other seven use OneExecutionStateStrategy, which drops a command once it has reached
 * attached views. Several command names differ from the methods they replay, e.g.
 * OnWebViewForwardCommand replays hideKeyboard and ShowSearchProgressCommand replays
 * clearFoundFeeds.
 */
package com.bravebex.evry.presentation.sources.searchrss;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records every view command and replays it to each attached view.
public class SearchRssViewState extends MvpViewState<SearchRssView> implements SearchRssView {
    /**
     * Every method here keeps one order: pass the new command to mViewCommands.beforeApply, call the same method on
     * each attached view, then pass the command to mViewCommands.afterApply. With no attached view, only the first
     * call runs.
     */
    @Override
    public void showFoundFeeds(int count) {
        // Calling showFoundFeeds(3) then showFoundFeeds(5) leaves only UpdateRssCountCommand(5)
        // queued, because AddToEndSingleStrategy removes the older command of the same class. A
        // view attaching afterwards receives showFoundFeeds(5) once.
        UpdateRssCountCommand command = new UpdateRssCountCommand(count);
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        // A null or empty view set skips both the forwarding loop and the call to mViewCommands.afterApply.
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                // count reaches each view unchanged; zero and negative values are forwarded and
                // queued like any other.
                view.showFoundFeeds(count);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showAddToHome() {
        // Commands in this file are paired by the method they replay, not by their names.
        // ShowAddToHomeCommand replays showAddToHome.
        SearchRssViewState.ShowAddToHomeCommand command = new SearchRssViewState.ShowAddToHomeCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showAddToHome();
            }

            // For this one-shot command, afterApply takes it out of the queue, so a view that
            // attaches after delivery does not see it again. With no view attached this line is
            // skipped, and the command waits in the queue for the next attach.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Shares the tag "showError" with ShowSearchErrorMessageCommand, but the two are separate
        // classes and both one-shot. Calling showToast and showToastFromResource while detached
        // queues both, and they run in call order on the next attach.
        SearchRssViewState.ShowSearchErrorResCommand command = new SearchRssViewState.ShowSearchErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showToastFromResource(messageRes);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        // Show and hide progress use two command classes, so neither replaces the other.
        // showProgress then hideProgress queues [ShowAddToHomeProgressCommand,
        // HideAddToHomeProgressCommand], and a later attach replays show, then hide. A second
        // showProgress after that removes its old command and appends the new one, so replay
        // becomes hide, then show.
        SearchRssViewState.ShowAddToHomeProgressCommand command = new SearchRssViewState.ShowAddToHomeProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showProgress();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideKeyboard() {
        // OnWebViewForwardCommand is one-shot, so a hideKeyboard request made with no view
        // attached reaches only the next view that attaches, then leaves the queue.
        SearchRssViewState.OnWebViewForwardCommand command = new SearchRssViewState.OnWebViewForwardCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.hideKeyboard();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        // HideAddToHomeProgressCommand replays hideProgress and keeps only its newest instance in
        // the queue.
        SearchRssViewState.HideAddToHomeProgressCommand command = new SearchRssViewState.HideAddToHomeProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.hideProgress();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        // message is kept by reference in the command; an empty string is queued and forwarded
        // like any other message.
        SearchRssViewState.ShowSearchErrorMessageCommand command = new SearchRssViewState.ShowSearchErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void clearFoundFeeds() {
        // ShowSearchProgressCommand, tagged "showProgress", replays clearFoundFeeds and does not
        // remove a queued UpdateRssCountCommand. After showFoundFeeds(4) then clearFoundFeeds,
        // both stay queued, so a later attach gets the count 4 and then the clear. Calling
        // showFoundFeeds(4) again afterwards moves the count command behind the clear.
        SearchRssViewState.ShowSearchProgressCommand command = new SearchRssViewState.ShowSearchProgressCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.clearFoundFeeds();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void reloadPage() {
        // OnWebViewRefreshCommand is the command that replays reloadPage.
        SearchRssViewState.OnWebViewRefreshCommand command = new SearchRssViewState.OnWebViewRefreshCommand();
        // A reload requested while detached is kept and applied once on the next attach, after any
        // commands queued before it.
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.reloadPage();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showRemovedFromHome() {
        // ShowRemoveFromHomeToastCommand uses AddToEndSingleStrategy, so unlike the one-shot
        // ShowAddToHomeCommand it stays queued after delivery. Every view that attaches later
        // receives showRemovedFromHome again; a newer call only moves it to the end of the queue.
        SearchRssViewState.ShowRemoveFromHomeToastCommand command = new SearchRssViewState.ShowRemoveFromHomeToastCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showRemovedFromHome();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setAddToHomeButtonText(@StringRes int buttonTextRes) {
        // The button text resource is one-shot: once views receive it, the command leaves the
        // queue, so a view that attaches later does not get the text from here.
        SearchRssViewState.SetAddToHomeButtonTextCommand command = new SearchRssViewState.SetAddToHomeButtonTextCommand(buttonTextRes);
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.setAddToHomeButtonText(buttonTextRes);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void loadUrl(@NotNull String url) {
        // LoadUrlCommand is one-shot and never deduplicated: loadUrl(a) and loadUrl(b) called
        // while detached both stay queued and replay in that order, so b is loaded last.
        SearchRssViewState.LoadUrlCommand command = new SearchRssViewState.LoadUrlCommand(url);
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.loadUrl(url);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoadingFeeds() {
        // ShowFindingCommand and ShowEmptyStateCommand are separate classes, so each keeps its own
        // newest entry. showLoadingFeeds then showEmptyState replays loading, then the empty
        // state; calling showLoadingFeeds again afterwards reverses that order.
        SearchRssViewState.ShowFindingCommand command = new SearchRssViewState.ShowFindingCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showLoadingFeeds();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEmptyState() {
        // Queued under AddToEndSingleStrategy, so the empty state stays in the queue after
        // delivery and is shown again to each view that attaches later.
        SearchRssViewState.ShowEmptyStateCommand command = new SearchRssViewState.ShowEmptyStateCommand();
        mViewCommands.beforeApply(command);
        Set<SearchRssView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<SearchRssView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SearchRssView view = iterator.next();
                view.showEmptyState();
            }

            mViewCommands.afterApply(command);
        }

    }

    public class LoadUrlCommand extends ViewCommand<SearchRssView> {
        public final String url;

        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.loadUrl(this.url);
        }
    }

    /**
     * Replay passes the count captured at call time, so the view gets the value from the latest
     * queued call, not a recomputed one.
     */
    public class UpdateRssCountCommand extends ViewCommand<SearchRssView> {
        public final int count;

        UpdateRssCountCommand(int count) {
            super("updateRssCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showFoundFeeds(this.count);
        }
    }

    /**
     * Tagged "showFinding" and stores nothing; on replay, apply calls showLoadingFeeds.
     */
    public class ShowFindingCommand extends ViewCommand<SearchRssView> {
        ShowFindingCommand() {
            super("showFinding", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showLoadingFeeds();
        }
    }

    public class ShowSearchProgressCommand extends ViewCommand<SearchRssView> {
        ShowSearchProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.clearFoundFeeds();
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<SearchRssView> {
        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class OnWebViewForwardCommand extends ViewCommand<SearchRssView> {
        OnWebViewForwardCommand() {
            super("onWebViewForward", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Replays reloadPage under the tag "onWebViewRefresh".
     */
    public class OnWebViewRefreshCommand extends ViewCommand<SearchRssView> {
        OnWebViewRefreshCommand() {
            super("onWebViewRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.reloadPage();
        }
    }

    /**
     * Replays showAddToHome under the tag "showAddToHome".
     */
    public class ShowAddToHomeCommand extends ViewCommand<SearchRssView> {
        ShowAddToHomeCommand() {
            super("showAddToHome", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showAddToHome();
        }
    }

    public class SetAddToHomeButtonTextCommand extends ViewCommand<SearchRssView> {
        public final int buttonTextRes;

        SetAddToHomeButtonTextCommand(@StringRes int buttonTextRes) {
            super("setAddToHomeButtonText", OneExecutionStateStrategy.class);
            this.buttonTextRes = buttonTextRes;
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.setAddToHomeButtonText(this.buttonTextRes);
        }
    }

    /**
     * Showing and hiding this progress use separate tags, "showAddToHomeProgress" and
     * "hideAddToHomeProgress", while both pass AddToEndSingleStrategy.class.
     */
    public class ShowAddToHomeProgressCommand extends ViewCommand<SearchRssView> {
        ShowAddToHomeProgressCommand() {
            super("showAddToHomeProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideAddToHomeProgressCommand extends ViewCommand<SearchRssView> {
        HideAddToHomeProgressCommand() {
            super("hideAddToHomeProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowRemoveFromHomeToastCommand extends ViewCommand<SearchRssView> {
        ShowRemoveFromHomeToastCommand() {
            super("showRemoveFromHomeToast", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showRemovedFromHome();
        }
    }

    public class ShowSearchErrorMessageCommand extends ViewCommand<SearchRssView> {
        public final String message;

        ShowSearchErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * The messageRes id is stored as given; replay passes it unchanged to showToastFromResource.
     */
    public class ShowSearchErrorResCommand extends ViewCommand<SearchRssView> {
        public final int messageRes;

        ShowSearchErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SearchRssView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
