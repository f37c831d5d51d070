package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.ContentStrategy;
import strategy.MessageStrategy;
import source.state.SourceItem;

/**
 * Records each view call as a command and forwards it to every attached view. viewCommands gets
 * each command first, so its strategy decides what is kept for views that attach later.
 */
public class FeedsProxySearchResultViewState extends MvpViewState<FeedsView>
        implements FeedsView {

    /**
     * Uses the same "showError" tag as ShowErrorTextCommand, so resource and text messages are
     * tagged alike.
     */
    public class ShowErrorResIdCommand extends ViewCommand<FeedsView> {
        public final int resId;
        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", MessageStrategy.class);
            this.resId = resId;
        }
        @Override
        public void apply(FeedsView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<FeedsView> {
        public final String text;
        ShowErrorTextCommand(@NotNull String text) {
            super("showError", MessageStrategy.class);
            this.text = text;
        }
        @Override
        public void apply(FeedsView view) {
            view.showToast(text);
        }
    }

    /**
     * The tag is distinct from "hideProgress", so show and hide stay two separate commands.
     */
    public class ShowProgressCommand extends ViewCommand<FeedsView> {
        ShowProgressCommand() {
            super("showProgress", ContentStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<FeedsView> {
        HideProgressCommand() {
            super("hideProgress", ContentStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.hideProgress();
        }
    }

    public class ShowBadConnectionCommand extends ViewCommand<FeedsView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", ContentStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showBadConnection();
        }
    }

    public class ShowEmptyResultCommand extends ViewCommand<FeedsView> {
        ShowEmptyResultCommand() {
            super("showEmptyResult", ContentStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showEmptyResult();
        }
    }

    public class ShowSuccessAddFeedCommand extends ViewCommand<FeedsView> {
        ShowSuccessAddFeedCommand() {
            super("showSuccessAddFeed", MessageStrategy.class);
        }
        @Override
        public void apply(FeedsView view) {
            view.showLoading();
        }
    }

    /**
     * Keeps the caller's list reference, not a copy. Changing that list afterwards changes what a
     * later replay delivers.
     */
    public class SetItemsCommand extends ViewCommand<FeedsView> {
        public final List<SourceItem> items;
        SetItemsCommand(@NotNull List<SourceItem> items) {
            super("setItems", ContentStrategy.class);
            this.items = items;
        }
        @Override
        public void apply(FeedsView view) {
            view.setItems(items);
        }
    }

    /**
     * Every method here keeps one order: beforeApply, then delivery to each view, then afterApply.
     * With no view attached, only beforeApply sees the command.
     */
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        viewCommands.beforeApply(command);
        // views is null or empty before any view attaches. Both cases skip delivery and
        // afterApply.
        if (views != null && !views.isEmpty()) {
            for (FeedsView view : views) {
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
            for (FeedsView view : views) {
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
            for (FeedsView view : views) {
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
            for (FeedsView view : views) {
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
            for (FeedsView view : views) {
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
            for (FeedsView view : views) {
                view.showEmptyResult();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        ShowSuccessAddFeedCommand command = new ShowSuccessAddFeedCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (FeedsView view : views) {
                view.showLoading();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * items must not be null. The same list instance goes into the command and to every view.
     */
    @Override
    public void setItems(@NotNull List<SourceItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (FeedsView view : views) {
                view.setItems(items);
            }
            viewCommands.afterApply(command);
        }
    }
}
