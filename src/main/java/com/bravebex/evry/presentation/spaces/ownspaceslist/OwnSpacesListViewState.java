/*
 * Stands in for OwnSpacesListView toward its caller and records every call so that views attaching
 * later can catch up. Each view method wraps its arguments in a ViewCommand and passes it to
 * beforeApply, which lets the command's strategy queue it. It then forwards the call to each
 * attached view and calls afterApply. Progress and item-list commands use AddToEndSingleStrategy
 * and stay queued as the latest of their class. Error, toast and message commands use
 * OneExecutionStateStrategy and are delivered once, then dropped.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.Space;


import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Records view commands so they can be replayed to mViews attached later,
 * and forwards them to the currently attached mViews.
 */
public class OwnSpacesListViewState extends MvpViewState<OwnSpacesListView> implements OwnSpacesListView {
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        OwnSpacesListViewState.ShowErrorResIdCommand command = new OwnSpacesListViewState.ShowErrorResIdCommand(errorResId);
        // beforeApply runs before the views are checked, so the command is queued even with no
        // view attached. Because afterApply is then skipped, the toast waits for the next view
        // that attaches.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showToastFromResource(errorResId);
            }

            // OneExecutionStateStrategy removes the command here, so a view attaching after the
            // toast was shown does not get it again.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // The text is stored in a ShowErrorCommand, whose apply replays showToast, not showError.
        OwnSpacesListViewState.ShowErrorCommand command = new OwnSpacesListViewState.ShowErrorCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showToast(errorMessage);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        // AddToEndSingleStrategy drops any earlier ShowProgressCommand and appends this one. After
        // showProgress, showSpaces, showProgress the queue holds SetItemsCommand then
        // ShowProgressCommand, so a new view gets the list first and the progress state last.
        OwnSpacesListViewState.ShowProgressCommand command = new OwnSpacesListViewState.ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showProgress();
            }

            // For this strategy afterApply leaves the command queued, so it is replayed on later
            // attaches.
            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * newItems goes by reference to both the command and the mViews. Changing the list afterwards
     * also changes what a later replay shows.
     */
    @Override
    public void showSpaces(@NotNull List<Space> newItems, int position) {
        // Any earlier SetItemsCommand is dropped, so a replay carries only the latest arguments.
        // Calls with (listA, 0) then (listB, 5) leave one command, which replays showSpaces(listB,
        // 5).
        OwnSpacesListViewState.SetItemsCommand command = new OwnSpacesListViewState.SetItemsCommand(newItems, position);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showSpaces(newItems, position);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showError() {
        // Queued as ShowNoConnectionErrorCommand. As a one-shot command it reaches the views
        // attached now or, if there are none, only the next view to attach.
        OwnSpacesListViewState.ShowNoConnectionErrorCommand command = new OwnSpacesListViewState.ShowNoConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showError();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showMessage(@StringRes int resId) {
        OwnSpacesListViewState.ShowMessageCommand command = new OwnSpacesListViewState.ShowMessageCommand(resId);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OwnSpacesListView view = (OwnSpacesListView)iterator.next();
                view.showMessage(resId);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * AddToEndSingleStrategy matches earlier entries by command class, so replacement depends on
     * the class and not on the tag string.
     */
    public class ShowProgressCommand extends ViewCommand<OwnSpacesListView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the caller's list reference and position unchanged; apply passes both straight back to
     * showSpaces.
     */
    public class SetItemsCommand extends ViewCommand<OwnSpacesListView> {
        public final List<Space> items;
        public final int position;

        SetItemsCommand(@NotNull List<Space> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showSpaces(items, position);
        }
    }

    /**
     * The tag names a no-connection error, but apply only calls the view's argument-free
     * showError.
     */
    public class ShowNoConnectionErrorCommand extends ViewCommand<OwnSpacesListView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowMessageCommand extends ViewCommand<OwnSpacesListView> {
        public final int resId;

        ShowMessageCommand(@StringRes int resId) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showMessage(resId);
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorResIdCommand. The one-shot strategy adds and
     * removes each command instance on its own, so neither replaces the other.
     */
    public class ShowErrorCommand extends ViewCommand<OwnSpacesListView> {
        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showToast(errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<OwnSpacesListView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(OwnSpacesListView mvpView) {
            mvpView.showToastFromResource(errorResId);
        }
    }
}
