/*
 * Stands in for SelectSpacesView toward its caller. Each call becomes a ViewCommand, beforeApply
 * lets its strategy queue it, and every attached view gets the call; afterApply runs only when at
 * least one view was attached. Without views the command waits in the queue for the library to
 * replay it on attach. Two progress paths exist side by side. showLoading is kept as the latest
 * command of its class, while showProgress and hideProgress, like the error and toast calls, are
 * one-shot and leave the queue once delivered.
 */
package com.bravebex.evry.presentation.spaces.select;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import selection.SelectedSpaceWrapper;


import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Records view commands so they can be replayed to mViews attached later,
 * and forwards them to the currently attached mViews.
 */
public class SelectSpacesViewState extends MvpViewState<SelectSpacesView> implements SelectSpacesView {
    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        SelectSpacesViewState.ShowErrorResIdCommand command = new SelectSpacesViewState.ShowErrorResIdCommand(errorResId);
        // The command is queued before the views are checked, and afterApply is skipped when no
        // view is attached, so the toast waits for the next view instead of being lost.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showToastFromResource(errorResId);
            }

            // The one-shot strategy removes the command here, so re-attaching views do not see the
            // toast a second time.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // Stored as ShowErrorCommand, whose apply replays showToast.
        SelectSpacesViewState.ShowErrorCommand command = new SelectSpacesViewState.ShowErrorCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showToast(errorMessage);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading() {
        // Recorded as ShowProgressCommand, which replays showLoading. AddToEndSingleStrategy keeps
        // only the newest one, moved to the end of the queue.
        SelectSpacesViewState.ShowProgressCommand command = new SelectSpacesViewState.ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showLoading();
            }

            // afterApply leaves this command queued, so the loading state is replayed on later
            // attaches.
            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * items goes by reference to both the command and the mViews. Changing the list afterwards also
     * changes what a later replay shows.
     */
    @Override
    public void showItems(@NotNull List<SelectedSpaceWrapper> items, int position) {
        // An earlier SetItemsCommand is replaced. After showItems(listA, 0) and showItems(listB,
        // 3), a view attaching later gets only showItems(listB, 3), with listB as it stands at
        // replay time.
        SelectSpacesViewState.SetItemsCommand command = new SelectSpacesViewState.SetItemsCommand(items, position);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showItems(items, position);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showError() {
        // Replayed through ShowNoConnectionErrorCommand, whose apply calls showError; it is
        // delivered once and then dropped.
        SelectSpacesViewState.ShowNoConnectionErrorCommand command = new SelectSpacesViewState.ShowNoConnectionErrorCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showError();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        // Uses the one-shot ShowShareSpacesProgressCommand rather than the loading command. Once a
        // view has shown it the command is gone, so a view attaching later is not told that
        // progress is running.
        SelectSpacesViewState.ShowShareSpacesProgressCommand command = new SelectSpacesViewState.ShowShareSpacesProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        // If showProgress and hideProgress both arrive while no view is attached, both stay queued
        // in call order and the next view receives showProgress, then hideProgress.
        SelectSpacesViewState.HideShareSpacesProgressCommand command = new SelectSpacesViewState.HideShareSpacesProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SelectSpacesView view = (SelectSpacesView)iterator.next();
                view.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Despite its name this command replays showLoading; showProgress is replayed by
     * ShowShareSpacesProgressCommand.
     */
    public class ShowProgressCommand extends ViewCommand<SelectSpacesView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the caller's list reference and position as given; apply returns them unchanged to
     * showItems.
     */
    public class SetItemsCommand extends ViewCommand<SelectSpacesView> {
        public final List<SelectedSpaceWrapper> items;
        public final int position;

        SetItemsCommand(@NotNull List<SelectedSpaceWrapper> items, int position) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showItems(items, position);
        }
    }

    public class ShowNoConnectionErrorCommand extends ViewCommand<SelectSpacesView> {
        ShowNoConnectionErrorCommand() {
            super("showNoConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowShareSpacesProgressCommand extends ViewCommand<SelectSpacesView> {
        ShowShareSpacesProgressCommand() {
            super("showShareSpacesProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideShareSpacesProgressCommand extends ViewCommand<SelectSpacesView> {
        HideShareSpacesProgressCommand() {
            super("hideShareSpacesProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Its tag matches ShowErrorResIdCommand's, but the one-shot strategy tracks each instance
     * separately, so queued toasts of both kinds are all replayed.
     */
    public class ShowErrorCommand extends ViewCommand<SelectSpacesView> {
        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showToast(errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<SelectSpacesView> {
        public final int errorResId;

        ShowErrorResIdCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(SelectSpacesView mvpView) {
            mvpView.showToastFromResource(errorResId);
        }
    }
}
