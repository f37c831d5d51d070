/*
 * Records each HomeView call as a ViewCommand in mViewCommands and forwards it to every attached
 * view. A view that attaches later can then be replayed into the current state. Four commands use
 * AddToEndSingleStrategy: setItems, selectTab, setHomeTabIndex and initSearchPanel. The newest
 * call of each replaces the older one under its tag, so they describe lasting screen state. The
 * other eight use OneExecutionStateStrategy for one-time actions such as toasts, panel toggles and
 * scrolls. Command tags often differ from the HomeView method names, and both toast commands share
 * the tag showError.
 */
package com.bravebex.evry.presentation.home;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;



/**
 * Turns every HomeView call into a command, so a view that attaches later can be brought to the
 * current state. Every method keeps the same order: record the command, deliver it to the attached
 * mViews, then finish.
 */
public class HomeViewState extends MvpViewState<HomeView> implements HomeView {
    @Override
    public void showFeedsMenu() {
        final ShowFeedsMenuCommand showFeedsMenuCommand = new ShowFeedsMenuCommand();
        mViewCommands.beforeApply(showFeedsMenuCommand);

        // With no mViews the method returns here and skips afterApply. The command recorded above
        // stays queued for replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view gets the call. A view that attaches afterwards receives it through
        // replay instead.
        for (HomeView view : mViews) {
            view.showFeedsMenu();
        }

        // Reached only after delivery, so the command's strategy can settle it. A one-shot command
        // is dropped at this point and is not replayed again.
        mViewCommands.afterApply(showFeedsMenuCommand);
    }

    @Override
    public void showPanels() {
        final ShowPanelsCommand showPanelsCommand = new ShowPanelsCommand();
        mViewCommands.beforeApply(showPanelsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.showPanels();
        }

        mViewCommands.afterApply(showPanelsCommand);
    }

    @Override
    public void setBottomBarVisible(
            final boolean isVisible,
            final boolean withAnimating
    ) {
        // Recorded under the tag setTabsVisibility as a one-shot command. Once it has been
        // delivered, a view attached later does not get the bottom bar visibility restored by
        // replay.
        final SetTabsVisibilityCommand setTabsVisibilityCommand = new SetTabsVisibilityCommand(isVisible, withAnimating);
        mViewCommands.beforeApply(setTabsVisibilityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.setBottomBarVisible(isVisible, withAnimating);
        }

        mViewCommands.afterApply(setTabsVisibilityCommand);
    }

    @Override
    public void scrollToWidget(@NotNull String widgetId) {
        // Recorded under onWidgetIdReceived as a one-shot command. The scroll runs once, either
        // now or on the next view to attach.
        final WidgetIdReceivedCommand widgetIdReceivedCommand = new WidgetIdReceivedCommand(widgetId);
        mViewCommands.beforeApply(widgetIdReceivedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.scrollToWidget(widgetId);
        }

        mViewCommands.afterApply(widgetIdReceivedCommand);
    }

    @Override
    public void scrollToPage(int pageIndex) {
        // Uses the tag setHomeTabIndex, which differs from selectPage's selectTab, so the latest
        // of each is kept side by side. For example, scrollToPage(2) then selectPage(0) replays
        // scrollToPage(2) and then selectPage(0).
        final SetHomeTabIndexCommand setTabIndexCommand = new SetHomeTabIndexCommand(pageIndex);
        mViewCommands.beforeApply(setTabIndexCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.scrollToPage(pageIndex);
        }

        mViewCommands.afterApply(setTabIndexCommand);
    }

    @Override
    public void setWizardMode(boolean isVisible, boolean animate) {
        // Recorded under setTutorialVisible as a one-shot command, so wizard mode is not restored
        // for views that attach after delivery.
        final SetTutorialVisibleCommand setTutorialVisibleCommand = new SetTutorialVisibleCommand(isVisible, animate);
        mViewCommands.beforeApply(setTutorialVisibleCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.setWizardMode(isVisible, animate);
        }

        mViewCommands.afterApply(setTutorialVisibleCommand);
    }

    @Override
    public void showToastFromResource(@StringRes int toastResourceId) {
        // Shares the showError tag with showToast. Both are one-shot, so a toast appears once and
        // is not repeated when a view reattaches.
        final ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(toastResourceId);
        mViewCommands.beforeApply(showErrorResourceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.showToastFromResource(toastResourceId);
        }

        mViewCommands.afterApply(showErrorResourceCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        final ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void selectPage(int index) {
        // Repeated calls replace each other. selectPage(1) then selectPage(3) leaves a single
        // selectTab command holding 3, so a reattached view gets only selectPage(3).
        final SelectTabCommand selectTabCommand = new SelectTabCommand(index);
        mViewCommands.beforeApply(selectTabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.selectPage(index);
        }

        mViewCommands.afterApply(selectTabCommand);
    }

    @Override
    public void setSearchEngine(@NotNull com.bravebex.evry.presentation.search2.SearchEngine searchParams) {
        // Keeps the given SearchEngine reference as the latest initSearchPanel state for views
        // that attach later.
        final InitSearchPanelCommand initSearchPanelCommand = new InitSearchPanelCommand(searchParams);
        mViewCommands.beforeApply(initSearchPanelCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.setSearchEngine(searchParams);
        }

        mViewCommands.afterApply(initSearchPanelCommand);
    }

    @Override
    public void hidePanels() {
        final HidePanelsCommand hidePanelsCommand = new HidePanelsCommand();
        mViewCommands.beforeApply(hidePanelsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.hidePanels();
        }

        mViewCommands.afterApply(hidePanelsCommand);
    }

    @Override
    public void setItems(@NotNull List<? extends com.bravebex.evry.model.data.FeedDeck> items) {
        // The command stores the list reference as passed, with no copy, so replay hands views the
        // same list object the presenter supplied.
        final SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        mViewCommands.beforeApply(setItemsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            view.setItems(items);
        }

        mViewCommands.afterApply(setItemsCommand);
    }

    /**
     * Only the newest SetItemsCommand stays in the queue. Replay therefore makes one setItems
     * call, however many feed updates came before.
     */
    public class SetItemsCommand extends ViewCommand<HomeView> {
        public final List<? extends com.bravebex.evry.model.data.FeedDeck> items;

        SetItemsCommand(@NotNull final List<? extends com.bravebex.evry.model.data.FeedDeck> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setItems(items);
        }
    }

    /**
     * Holds the index passed to selectPage and forwards it unchanged on replay; no range check is
     * made here.
     */
    public class SelectTabCommand extends ViewCommand<HomeView> {
        public final int index;

        SelectTabCommand(final int index) {
            super("selectTab", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.selectPage(index);
        }
    }

    public class InitSearchPanelCommand extends ViewCommand<HomeView> {
        public final com.bravebex.evry.presentation.search2.SearchEngine searchParams;

        InitSearchPanelCommand(@NotNull final com.bravebex.evry.presentation.search2.SearchEngine searchParams) {
            super("initSearchPanel", AddToEndSingleStrategy.class);
            this.searchParams = searchParams;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setSearchEngine(searchParams);
        }
    }

    public class WidgetIdReceivedCommand extends ViewCommand<HomeView> {
        public final String widgetId;

        WidgetIdReceivedCommand(@NotNull final String widgetId) {
            super("onWidgetIdReceived", OneExecutionStateStrategy.class);
            this.widgetId = widgetId;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.scrollToWidget(widgetId);
        }
    }

    /**
     * Its apply calls scrollToPage, not selectPage, even though it holds a single index just like
     * SelectTabCommand.
     */
    public class SetHomeTabIndexCommand extends ViewCommand<HomeView> {
        public final int index;

        SetHomeTabIndexCommand(final int index) {
            super("setHomeTabIndex", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.scrollToPage(index);
        }
    }

    public class SetTabsVisibilityCommand extends ViewCommand<HomeView> {
        public final boolean isVisible;
        public final boolean withAnimating;

        SetTabsVisibilityCommand(final boolean isVisible, final boolean withAnimating) {
            super("setTabsVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
            this.withAnimating = withAnimating;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setBottomBarVisible(isVisible, withAnimating);
        }
    }

    /**
     * Takes no arguments, and as a one-shot command each call made with no view attached is queued
     * and replayed separately.
     */
    public class ShowPanelsCommand extends ViewCommand<HomeView> {
        ShowPanelsCommand() {
            super("showPanels", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showPanels();
        }
    }

    /**
     * hidePanels and showPanels use different tags. If both are queued while no view is attached,
     * both replay, in the order they were called.
     */
    public class HidePanelsCommand extends ViewCommand<HomeView> {
        HidePanelsCommand() {
            super("hidePanels", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.hidePanels();
        }
    }

    public class ShowFeedsMenuCommand extends ViewCommand<HomeView> {
        ShowFeedsMenuCommand() {
            super("showFeedsMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showFeedsMenu();
        }
    }

    public class SetTutorialVisibleCommand extends ViewCommand<HomeView> {
        public final boolean isVisible;
        public final boolean animate;

        SetTutorialVisibleCommand(final boolean isVisible, final boolean animate) {
            super("setTutorialVisible", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
            this.animate = animate;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setWizardMode(isVisible, animate);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<HomeView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Shares the showError tag with ShowErrorMessageCommand but calls a different view method:
     * this one passes a string resource id rather than a text message.
     */
    public class ShowErrorResourceCommand extends ViewCommand<HomeView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes final int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }
}
