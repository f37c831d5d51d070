/*
 * Lets the search engines screen be detached and re-attached without losing what it shows. Each
 * interface method wraps its arguments in its own ViewCommand and queues it with beforeApply. It
 * then calls the same method on every attached view and finishes with afterApply. The strategy of
 * each command decides what stays queued: the engine list and the selected engine are kept, while
 * the two toast commands are dropped once they have run.
 */
package com.bravebex.evry.presentation.searchenginessettings;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.bravebex.evry.presentation.search2.SearchEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Forwards each call to the attached mViews and records it as a command for mViews attached later.
public class SearchEnginesViewState extends MvpViewState<SearchEnginesView> implements SearchEnginesView {

    public class ShowErrorResourceCommand extends ViewCommand<SearchEnginesView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            // With OneExecutionStateStrategy the command is removed after it has run once, so a
            // toast is not shown again when a view re-attaches.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SearchEnginesView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(messageResId);
        // Queued before the views are checked, so a call made while no view is attached is still
        // recorded and reaches the next view that attaches.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SearchEnginesView view : this.mViews) {
                view.showToastFromResource(messageResId);
            }
            // Reached only when at least one view received the call. For the one-shot toasts this
            // removes the command; with no view attached, the toast waits in the queue and runs on
            // the next attach.
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowSearchEnginesCommand extends ViewCommand<SearchEnginesView> {

        /**
         * The caller's list is stored by reference, so a replay passes that same list object,
         * including any changes made to it after the call.
         */
        public final List<? extends SearchEngine> engines;

        ShowSearchEnginesCommand(@NotNull List<? extends SearchEngine> engines) {
            // AddToEndSingleStrategy removes any queued command of this class before appending.
            // Calling with list A and then list B while detached restores only B on attach.
            super("showSearchEngines", AddToEndSingleStrategy.class);
            this.engines = engines;
        }

        @Override
        public void apply(SearchEnginesView mvpView) {
            mvpView.showSearchEngines(this.engines);
        }
    }

    @Override
    public void showSearchEngines(@NotNull List<? extends SearchEngine> engines) {
        ShowSearchEnginesCommand command = new ShowSearchEnginesCommand(engines);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SearchEnginesView view : this.mViews) {
                view.showSearchEngines(engines);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<SearchEnginesView> {
        public final String message;

        ShowErrorTextCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchEnginesView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SearchEnginesView view : this.mViews) {
                view.showToast(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowSelectedSearchEngineCommand extends ViewCommand<SearchEnginesView> {
        public final int engineId;

        ShowSelectedSearchEngineCommand(int engineId) {
            // The same single-entry rule applies: selecting engine 3 and then engine 5 leaves only
            // engineId 5 for a view that attaches later.
            super("showSelectedSearchEngine", AddToEndSingleStrategy.class);
            this.engineId = engineId;
        }

        @Override
        public void apply(SearchEnginesView mvpView) {
            mvpView.showSelectedSearchEngine(this.engineId);
        }
    }

    @Override
    public void showSelectedSearchEngine(int engineId) {
        ShowSelectedSearchEngineCommand command = new ShowSelectedSearchEngineCommand(engineId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SearchEnginesView view : this.mViews) {
                view.showSelectedSearchEngine(engineId);
            }
            this.mViewCommands.afterApply(command);
        }
    }
}
