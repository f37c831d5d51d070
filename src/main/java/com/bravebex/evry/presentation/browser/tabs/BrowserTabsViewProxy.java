/*
 * Wraps BrowserTabsListView calls in Moxy commands, so the tab list view gets them now if attached
 * and again on attach according to each strategy. Toasts are applied once and then dropped. The
 * item list and the empty-text flag each keep only their newest command.
 */
package com.bravebex.evry.presentation.browser.tabs;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.BrowserTab;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached mViews.
public class BrowserTabsViewProxy extends MvpViewState<BrowserTabsListView>
        implements BrowserTabsListView {

    /**
     * The order is: mViewCommands.beforeApply first, then an early return when mViews is null or empty, then each view, then
     * mViewCommands.afterApply only after all mViews have run.
     */
    @Override
    public void showToast(@NotNull String message) {
        ViewCommand<BrowserTabsListView> viewCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowErrorCommand extends ViewCommand<BrowserTabsListView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BrowserTabsListView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ViewCommand<BrowserTabsListView> viewCommand = new ShowErrorResIdCommand(messageResId);
        // Both toast commands share the tag "showError" but are separate classes, and each is
        // dropped after it is applied once.
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowErrorResIdCommand extends ViewCommand<BrowserTabsListView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(BrowserTabsListView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    @Override
    public void setItems(@NotNull List<BrowserTab> items) {
        // The command holds the caller's list reference with no copy, so changes to that list
        // after this call show up on replay. Each new setItems call replaces the queued list.
        ViewCommand<BrowserTabsListView> viewCommand = new SetItemsCommand(items);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : mViews) {
            view.setItems(items);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetItemsCommand extends ViewCommand<BrowserTabsListView> {
        public final List<BrowserTab> items;

        SetItemsCommand(@NotNull List<BrowserTab> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BrowserTabsListView mvpView) {
            mvpView.setItems(items);
        }
    }

    @Override
    public void setEmptyTextViewEnabled(boolean isEnabled) {
        // This flag is kept apart from SetItemsCommand, so a view that attaches later gets both
        // the latest list and the latest empty-text flag, in the order their latest calls were
        // made.
        ViewCommand<BrowserTabsListView> viewCommand = new SetEmptyTextViewEnabledCommand(isEnabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : mViews) {
            view.setEmptyTextViewEnabled(isEnabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetEmptyTextViewEnabledCommand extends ViewCommand<BrowserTabsListView> {
        public final boolean enabled;

        SetEmptyTextViewEnabledCommand(boolean enabled) {
            super("setEmptyTextViewEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserTabsListView mvpView) {
            mvpView.setEmptyTextViewEnabled(enabled);
        }
    }

}
