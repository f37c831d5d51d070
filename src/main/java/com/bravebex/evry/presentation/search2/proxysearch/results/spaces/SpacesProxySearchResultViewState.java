/*
 * Buffers and forwards SpacesSearchView calls. Each method builds a command with its arguments and
 * passes it to beforeApply. It then invokes the same method on every attached view and, only if
 * one exists, calls afterApply. There is no success command here. The two error commands are
 * one-shot. The progress, container, empty-result and items commands keep only their latest
 * instance for views that attach later.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.bravebex.evry.presentation.sources.spaces.SpaceItem;

/**
 * Mirrors the feeds view state for SpacesSearchView. Each call is recorded as a command and
 * forwarded to the attached mViews.
 */
public class SpacesProxySearchResultViewState extends MvpViewState<SpacesSearchView>
        implements SpacesSearchView {

    /**
     * Shares the showError tag with ShowErrorTextCommand. OneExecutionStateStrategy keeps it
     * queued until a view has received it once, then afterApply removes it.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SpacesSearchView> {
        public final int resId;
        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showToastFromResource(resId);
        }
    }

    /**
     * Same tag and strategy as the resource-id variant, carrying text instead of a resource id.
     */
    public class ShowErrorTextCommand extends ViewCommand<SpacesSearchView> {
        public final String text;
        ShowErrorTextCommand(@NotNull String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showToast(text);
        }
    }

    /**
     * Recorded by hideEmptyContainer under the showProgress tag. The single-instance strategy
     * replaces any earlier ShowProgressCommand.
     */
    public class ShowProgressCommand extends ViewCommand<SpacesSearchView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.hideEmptyContainer();
        }
    }

    /**
     * Kept like ShowProgressCommand: only the newest HideProgressCommand survives in the queue.
     */
    public class HideProgressCommand extends ViewCommand<SpacesSearchView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.hideProgress();
        }
    }

    /**
     * Recorded by hideContainer under the showBadConnection tag, so a recreated view hides its
     * container again.
     */
    public class ShowBadConnectionCommand extends ViewCommand<SpacesSearchView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.hideContainer();
        }
    }

    public class ShowEmptyResultCommand extends ViewCommand<SpacesSearchView> {
        ShowEmptyResultCommand() {
            super("showEmptyResult", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.showEmptyResult();
        }
    }

    /**
     * Keeps the caller's list reference. Each new SetItemsCommand drops the earlier one, so
     * setItems with list X and then list Y leaves only Y to replay.
     */
    public class SetItemsCommand extends ViewCommand<SpacesSearchView> {
        public final List<SpaceItem> items;
        SetItemsCommand(@NotNull List<SpaceItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }
        @Override
        public void apply(SpacesSearchView view) {
            view.setItems(items);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        mViewCommands.beforeApply(command);
        // mViews may be null or empty before the first attach. Either case skips delivery and
        // afterApply.
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.showToastFromResource(resId);
            }
            // With a view present, afterApply removes this one-shot command, so a later attach
            // does not show the toast again.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String text) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(text);
        // Queuing happens before the view check, so a toast requested while detached is still
        // delivered on the next attach.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.showToast(text);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyContainer() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.hideEmptyContainer();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // The two progress commands are separate classes, so a hideEmptyContainer and a
        // hideProgress both stay queued and replay in the order last recorded.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideContainer() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.hideContainer();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyResult() {
        ShowEmptyResultCommand command = new ShowEmptyResultCommand();
        // With no view attached, delivery is skipped but the command stays queued for replay.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                view.showEmptyResult();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setItems(@NotNull List<SpaceItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SpacesSearchView view : mViews) {
                // All attached views receive the same list instance.
                view.setItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }
}
