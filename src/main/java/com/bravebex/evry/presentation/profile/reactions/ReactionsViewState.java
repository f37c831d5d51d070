package com.bravebex.evry.presentation.profile.reactions;

import app.feed.SocialReaction;
import app.feed.Resource;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import Z.a_2;
import Z.c_2;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method builds a command and passes it to a.b. It then forwards the call to each view
 * in b and passes the same command to a.a. The command is built and passed to a.b even when no
 * view is attached.
 */
public class ReactionsViewState extends MvpViewState<ReactionsView> implements ReactionsView {
    @Override
    public void showEmpty() {
        // The tag reads "scrollToTop", but replaying this command calls showEmpty().
        final ScrollToTopCommand command = new ScrollToTopCommand();
        a.b(command);

        // When b is null or empty the method returns right after a.b, so no view is called and a.a
        // is skipped for this command.
        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showEmpty();
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showToastFromResource(resId);
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showToast(text);
        a.a(command);
    }

    @Override
    public void showLoading() {
        final ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showLoading();
        a.a(command);
    }

    @Override
    public void showReactions(@NotNull List<? extends SocialReaction> resource) {
        // Stored under the tag "setSelectedReactions" with c_2, and replayed through
        // showReactions().
        final SetSelectedReactionsCommand command = new SetSelectedReactionsCommand(resource);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showReactions(resource);
        a.a(command);
    }

    @Override
    public void showResources(@NotNull List<? extends Resource> resource, int selectedIndex) {
        // The list and the selected index are kept together in one command, so replay restores
        // both at once.
        final SetItemsCommand command = new SetItemsCommand(resource, selectedIndex);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showResources(resource, selectedIndex);
        a.a(command);
    }

    @Override
    public void showError() {
        // The tag reads "showNoConnectionError", and replay calls showError().
        final ShowNoConnectionErrorCommand command = new ShowNoConnectionErrorCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showError();
        a.a(command);
    }

    @Override
    public void showLogin() {
        // Stored under the tag "showAnonymousUser"; replay calls showLogin().
        final ShowAnonymousUserCommand command = new ShowAnonymousUserCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (ReactionsView v : b) v.showLogin();
        a.a(command);
    }

    public class ScrollToTopCommand extends ViewCommand<ReactionsView> {

        ScrollToTopCommand() {
            super("scrollToTop", c_2.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ReactionsView> {

        ShowProgressCommand() {
            super("showProgress", a_2.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<ReactionsView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", a_2.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Keeps the caller's list reference, not a copy. Changes the caller makes to that list later
     * are seen on replay.
     */
    public class SetItemsCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final List<? extends Resource> items;
        public final int position;

        SetItemsCommand(@NotNull List<? extends Resource> items, int position) {
            super("setItems", a_2.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showResources(items, position);
        }
    }

    public class SetSelectedReactionsCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final List<? extends SocialReaction> selectedReactions;

        SetSelectedReactionsCommand(@NotNull List<? extends SocialReaction> items) {
            super("setSelectedReactions", c_2.class);
            selectedReactions = items;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showReactions(selectedReactions);
        }
    }

    public class ShowAnonymousUserCommand extends ViewCommand<ReactionsView> {
        ShowAnonymousUserCommand() {
            super("showAnonymousUser", a_2.class);
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showLogin();
        }
    }

    /**
     * Shares the tag "showError" and c_2 with ShowErrorResIdCommand, although this one replays
     * showToast() and that one replays showToastFromResource().
     */
    public class ShowErrorMessageCommand extends ViewCommand<ReactionsView> {
        @NotNull
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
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
            super("showError", c_2.class);
            this.resId = resId;
        }

        @Override
        public void apply(ReactionsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }
}
