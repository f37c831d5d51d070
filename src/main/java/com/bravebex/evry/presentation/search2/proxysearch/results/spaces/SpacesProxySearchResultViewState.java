package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.ContentStrategy;
import strategy.MessageStrategy;
import com.bravebex.evry.presentation.sources.spaces.SpaceItem;

/**
 * Mirrors the feeds view state for SpacesSearchView. Each call is recorded as a command and
 * forwarded to the attached views.
 */
public class SpacesProxySearchResultViewState extends MvpViewState<SpacesSearchView>
        implements SpacesSearchView {

    /**
     * Uses the same "showError" tag as ShowErrorTextCommand, so both error forms are tagged alike.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SpacesSearchView> {
        public final int resId;
        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", MessageStrategy.class);
            this.resId = resId;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<SpacesSearchView> {
        public final String text;
        ShowErrorTextCommand(@NotNull String text) {
            super("showError", MessageStrategy.class);
            this.text = text;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showToast(text);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SpacesSearchView> {
        ShowProgressCommand() {
            super("showProgress", ContentStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<SpacesSearchView> {
        HideProgressCommand() {
            super("hideProgress", ContentStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.hideProgress();
        }
    }

    public class ShowBadConnectionCommand extends ViewCommand<SpacesSearchView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", ContentStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showBadConnection();
        }
    }

    public class ShowEmptyResultCommand extends ViewCommand<SpacesSearchView> {
        ShowEmptyResultCommand() {
            super("showEmptyResult", ContentStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showEmptyResult();
        }
    }

    /**
     * Keeps the caller's list reference, not a copy. Later changes to that list show up on replay.
     */
    public class SetItemsCommand extends ViewCommand<SpacesSearchView> {
        public final List<SpaceItem> items;
        SetItemsCommand(@NotNull List<SpaceItem> items) {
            super("setItems", ContentStrategy.class);
            this.items = items;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.setItems(items);
        }
    }

    /**
     * Every method keeps one order: beforeApply, then delivery, then afterApply. Without an
     * attached view, only beforeApply sees the command.
     */
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        viewCommands.beforeApply(command);
        // views may be null or empty before the first attach. Either case skips delivery and
        // afterApply.
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.showToastFromResource(resId);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(text);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.showToast(text);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.showProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.hideProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBadConnection() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.showBadConnection();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyResult() {
        ShowEmptyResultCommand command = new ShowEmptyResultCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.showEmptyResult();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * items must not be null. One list instance goes into the command and to every view.
     */
    @Override
    public void setItems(@NotNull List<SpaceItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SpacesSearchView view : views) {
                view.setItems(items);
            }
            viewCommands.afterApply(command);
        }
    }
}
