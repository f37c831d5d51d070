/*
 * Records each call the presenter makes on ReactionsView as a Moxy ViewCommand and forwards it to
 * the attached views, so a view that attaches later can be brought up to date from the queue. Each
 * command class holds the call's arguments, and its apply repeats one view method. The strategy
 * passed in each command's constructor decides what stays queued. AddToEndSingleStrategy keeps
 * only the newest command of that class, even after it is applied. OneExecutionStateStrategy
 * commands leave the queue once afterApply runs for them.
 */
package com.bravebex.evry.presentation.profile.reactions;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import app.feed.SocialReaction;
import app.feed.Resource;


import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method builds a command and passes it to mViewCommands.beforeApply. It then forwards the call to each view
 * in mViews and passes the same command to mViewCommands.afterApply. The command is built and passed to mViewCommands.beforeApply even when no
 * view is attached.
 */
public class ReactionsViewState extends MvpViewState<ReactionsView> implements ReactionsView {
    @Override
    public void showEmpty() {
        // showEmpty is recorded as ScrollToTopCommand under the tag "scrollToTop", and that
        // command's apply calls showEmpty() again when the queue is replayed.
        final ScrollToTopCommand command = new ScrollToTopCommand();
        mViewCommands.beforeApply(command);

        // When mViews is null or empty the method returns right after mViewCommands.beforeApply, so no view is called and mViewCommands.afterApply
        // is skipped for this command.
        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showEmpty();
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        // OneExecutionStateStrategy only appends. So if a resource toast and then a text toast are
        // raised while no view is attached, both are replayed in call order, each once.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showToastFromResource(resId);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showToast(text);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Worked case with no view attached: showLoading, showError, showLoading leaves the queue
        // as ShowNoConnectionErrorCommand then ShowProgressCommand. The second ShowProgressCommand
        // removed the first, so that order is what gets replayed.
        final ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showLoading();
        mViewCommands.afterApply(command);
    }

    @Override
    public void showReactions(@NotNull List<? extends SocialReaction> resource) {
        // Stored under the tag "setSelectedReactions" with OneExecutionStateStrategy, and replayed through
        // showReactions().
        final SetSelectedReactionsCommand command = new SetSelectedReactionsCommand(resource);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showReactions(resource);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showResources(@NotNull List<? extends Resource> resource, int selectedIndex) {
        // Keeps the caller's list reference and the index as passed. A newer showResources call
        // replaces this queued SetItemsCommand, so only the latest list and index are replayed.
        final SetItemsCommand command = new SetItemsCommand(resource, selectedIndex);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showResources(resource, selectedIndex);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        final ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showError();
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLogin() {
        // showLogin is recorded as ShowAnonymousUserCommand and showError as
        // ShowNoConnectionErrorCommand. They are different classes under AddToEndSingleStrategy,
        // so neither removes the other, and a later attach can receive both.
        final ShowAnonymousUserCommand command = new ShowAnonymousUserCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (ReactionsView v : mViews) v.showLogin();
        mViewCommands.afterApply(command);
    }

    public class ScrollToTopCommand extends ViewCommand<ReactionsView> {

        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Stays queued after it is applied, so every later attach calls showLoading() again until a
     * newer ShowProgressCommand replaces it.
     */
    public class ShowProgressCommand extends ViewCommand<ReactionsView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<ReactionsView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showError();
        }
    }

    public class SetItemsCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final List<? extends Resource> items;
        /**
         * Holds the selectedIndex given to showResources, with no range check against items.
         */
        public final int position;

        SetItemsCommand(@NotNull List<? extends Resource> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showResources(items, position);
        }
    }

    /**
     * Unlike SetItemsCommand, this command is one-shot. Reaction lists passed while no view is
     * attached all stay queued and are each replayed once, rather than the newest one replacing
     * the others.
     */
    public class SetSelectedReactionsCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final List<? extends SocialReaction> selectedReactions;

        SetSelectedReactionsCommand(@NotNull List<? extends SocialReaction> items) {
            super("setSelectedReactions", OneExecutionStateStrategy.class);
            selectedReactions = items;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showReactions(selectedReactions);
        }
    }

    public class ShowAnonymousUserCommand extends ViewCommand<ReactionsView> {
        ShowAnonymousUserCommand() {
            super("showAnonymousUser", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showLogin();
        }
    }

    /**
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorResIdCommand, although this one replays
     * showToast() and that one replays showToastFromResource().
     */
    public class ShowErrorMessageCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<ReactionsView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }
}
