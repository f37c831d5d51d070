/*
 * Implements the search-bar view by turning each call into a command object. The command is
 * recorded through mViewCommands, delivered to every attached view, and then marked as applied.
 * The four nested command classes keep the call's arguments, so the framework can repeat the view
 * call later from the recorded command. Both error commands share the tag "showError".
 */
package com.bravebex.evry.presentation.searchbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.search2.SearchEngine;
import com.bravebex.evry.presentation.search2.SearchState;



import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchBarViewState extends MvpViewState<SearchBarView> implements SearchBarView {
    public class ShowErrorResIdCommand extends ViewCommand<SearchBarView> {
        /**
         * The resource id is kept so that a replayed command shows the same string.
         */
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchBarView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SearchBarView> {
        /**
         * The message is kept as given, with no formatting, and is shown again on replay.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchBarView view) {
            view.showToast(message);
        }
    }

    public class SwitchAdapterCommand extends ViewCommand<SearchBarView> {
        /**
         * adapter holds a SearchState and searchParams holds a SearchEngine. apply passes them to
         * showSearchState in that order.
         */
        public final SearchState adapter;
        public final SearchEngine searchParams;

        SwitchAdapterCommand(@NotNull SearchState adapter, @NotNull SearchEngine searchParams) {
            // The tag is "switchAdapter", not the method name showSearchState. This is the only
            // command here built with AddToEndSingleStrategy rather than AddToEndSingleStrategy.
            super("switchAdapter", AddToEndSingleStrategy.class);
            this.adapter = adapter;
            this.searchParams = searchParams;
        }

        @Override
        public void apply(SearchBarView view) {
            view.showSearchState(adapter, searchParams);
        }
    }

    public class ShowSearchEnginesPopUpCommand extends ViewCommand<SearchBarView> {
        /**
         * The list uses a wildcard type, so any list of SearchEngine subtypes can be stored and
         * then handed back unchanged to showSearchEngines.
         */
        public final List<? extends SearchEngine> engines;
        public final String query;

        ShowSearchEnginesPopUpCommand(@NotNull List<? extends SearchEngine> engines, @NotNull String query) {
            super("showSearchEnginesPopUp", AddToEndSingleStrategy.class);
            this.engines = engines;
            this.query = query;
        }

        @Override
        public void apply(SearchBarView view) {
            view.showSearchEngines(engines, query);
        }
    }

    @Override
    public void showSearchState(@NotNull SearchState adapter, @NotNull SearchEngine searchParams) {
        SwitchAdapterCommand command = new SwitchAdapterCommand(adapter, searchParams);
        // The command is recorded before the view check, so a search state set while no view is
        // attached is still stored for replay.
        mViewCommands.beforeApply(command);

        // When no view is attached, the method returns here and afterApply is skipped for this
        // command.
        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the same adapter and searchParams objects. Nothing is
        // copied.
        for(SearchBarView view : mViews) {
            view.showSearchState(adapter, searchParams);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        // Same order as showSearchState: record first, then deliver, then afterApply, which runs
        // only if at least one view exists.
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(SearchBarView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // The message is kept in the command so that a view attaching later can see the toast on
        // replay.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(SearchBarView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSearchEngines(@NotNull List<? extends SearchEngine> engines, @NotNull String query) {
        ShowSearchEnginesPopUpCommand command = new ShowSearchEnginesPopUpCommand(engines, query);
        // The command stores the same engine list and query passed in here, so a replay shows the
        // pop-up with those values.
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called directly with the arguments rather than through command.apply. The
        // result is the same showSearchEngines call.
        for(SearchBarView view : mViews) {
            view.showSearchEngines(engines, query);
        }

        mViewCommands.afterApply(command);
    }
}
