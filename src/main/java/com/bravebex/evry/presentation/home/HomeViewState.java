package com.bravebex.evry.presentation.home;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;

import strategy.RetainedStrategy;
import strategy.OneShotStrategy;

/**
 * Turns every HomeView call into a command, so a view that attaches later can be brought to the
 * current state. Every method keeps the same order: record the command, deliver it to the attached
 * views, then finish.
 */
public class HomeViewState extends MvpViewState<HomeView> implements HomeView {
    @Override
    public void showEmptyState() {
        // This command carries the tag showFeedsMenu but replays showEmptyState.
        final ShowFeedsMenuCommand showFeedsMenuCommand = new ShowFeedsMenuCommand();
        // beforeApply records the command before any view sees it, so the call is kept even when
        // no view is attached.
        viewCommands.beforeApply(showFeedsMenuCommand);

        // With no views the method returns here and skips afterApply. The command recorded above
        // stays queued for replay.
        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.showEmptyState();
        }

        // afterApply runs only after at least one view got the call. It lets the command's
        // strategy settle what stays queued.
        viewCommands.afterApply(showFeedsMenuCommand);
    }

    @Override
    public void hideProgress() {
        // The showPanels command replays hideProgress.
        final ShowPanelsCommand showPanelsCommand = new ShowPanelsCommand();
        viewCommands.beforeApply(showPanelsCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(showPanelsCommand);
    }

    @Override
    public void setBottomBarVisible(
            final boolean isVisible,
            final boolean withAnimating
    ) {
        final SetTabsVisibilityCommand setTabsVisibilityCommand = new SetTabsVisibilityCommand(isVisible, withAnimating);
        viewCommands.beforeApply(setTabsVisibilityCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.setBottomBarVisible(isVisible, withAnimating);
        }

        viewCommands.afterApply(setTabsVisibilityCommand);
    }

    @Override
    public void scrollToWidget(@NotNull String widgetId) {
        // One-shot, unlike the retained item, tab and search commands. A scroll request is
        // delivered, not kept as lasting state.
        final WidgetIdReceivedCommand widgetIdReceivedCommand = new WidgetIdReceivedCommand(widgetId);
        viewCommands.beforeApply(widgetIdReceivedCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.scrollToWidget(widgetId);
        }

        viewCommands.afterApply(widgetIdReceivedCommand);
    }

    @Override
    public void scrollToPage(int pageIndex) {
        // This command replays scrollToPage. Its tag, setHomeTabIndex, is separate from selectTab,
        // which selectPage uses.
        final SetHomeTabIndexCommand setTabIndexCommand = new SetHomeTabIndexCommand(pageIndex);
        viewCommands.beforeApply(setTabIndexCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.scrollToPage(pageIndex);
        }

        viewCommands.afterApply(setTabIndexCommand);
    }

    @Override
    public void setWizardMode(boolean isVisible, boolean animate) {
        // The setTutorialVisible command replays setWizardMode with the same two flags.
        final SetTutorialVisibleCommand setTutorialVisibleCommand = new SetTutorialVisibleCommand(isVisible, animate);
        viewCommands.beforeApply(setTutorialVisibleCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.setWizardMode(isVisible, animate);
        }

        viewCommands.afterApply(setTutorialVisibleCommand);
    }

    @Override
    public void showToastFromResource(@StringRes int toastResourceId) {
        // Any toast resource goes through this command, not only errors.
        final ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(toastResourceId);
        viewCommands.beforeApply(showErrorResourceCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.showToastFromResource(toastResourceId);
        }

        viewCommands.afterApply(showErrorResourceCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        final ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void selectPage(int index) {
        final SelectTabCommand selectTabCommand = new SelectTabCommand(index);
        viewCommands.beforeApply(selectTabCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.selectPage(index);
        }

        viewCommands.afterApply(selectTabCommand);
    }

    @Override
    public void setSearchEngine(@NotNull com.bravebex.evry.presentation.search2.SearchEngine searchParams) {
        final InitSearchPanelCommand initSearchPanelCommand = new InitSearchPanelCommand(searchParams);
        viewCommands.beforeApply(initSearchPanelCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.setSearchEngine(searchParams);
        }

        viewCommands.afterApply(initSearchPanelCommand);
    }

    @Override
    public void clearWidgets() {
        // The hidePanels command replays clearWidgets.
        final HidePanelsCommand hidePanelsCommand = new HidePanelsCommand();
        viewCommands.beforeApply(hidePanelsCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.clearWidgets();
        }

        viewCommands.afterApply(hidePanelsCommand);
    }

    @Override
    public void setItems(@NotNull List<? extends com.bravebex.evry.model.data.FeedDeck> items) {
        // Retained, so a view that attaches later still receives the latest item list.
        final SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (HomeView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Holds the list reference passed in, not a copy. Changes made to that list after the call
     * show up when the command is replayed.
     */
    public class SetItemsCommand extends ViewCommand<HomeView> {
        public final List<? extends com.bravebex.evry.model.data.FeedDeck> items;

        SetItemsCommand(@NotNull final List<? extends com.bravebex.evry.model.data.FeedDeck> items) {
            super("setItems", RetainedStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setItems(items);
        }
    }

    public class SelectTabCommand extends ViewCommand<HomeView> {
        public final int index;

        SelectTabCommand(final int index) {
            super("selectTab", RetainedStrategy.class);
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
            super("initSearchPanel", RetainedStrategy.class);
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
            super("onWidgetIdReceived", OneShotStrategy.class);
            this.widgetId = widgetId;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.scrollToWidget(widgetId);
        }
    }

    public class SetHomeTabIndexCommand extends ViewCommand<HomeView> {
        public final int index;

        SetHomeTabIndexCommand(final int index) {
            super("setHomeTabIndex", RetainedStrategy.class);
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
            // Bottom-bar visibility is one-shot, so a view that attaches later does not get it
            // replayed from this command.
            super("setTabsVisibility", OneShotStrategy.class);
            this.isVisible = isVisible;
            this.withAnimating = withAnimating;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.setBottomBarVisible(isVisible, withAnimating);
        }
    }

    public class ShowPanelsCommand extends ViewCommand<HomeView> {
        ShowPanelsCommand() {
            super("showPanels", OneShotStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HidePanelsCommand extends ViewCommand<HomeView> {
        HidePanelsCommand() {
            super("hidePanels", OneShotStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.clearWidgets();
        }
    }

    public class ShowFeedsMenuCommand extends ViewCommand<HomeView> {
        ShowFeedsMenuCommand() {
            super("showFeedsMenu", OneShotStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class SetTutorialVisibleCommand extends ViewCommand<HomeView> {
        public final boolean isVisible;
        public final boolean animate;

        SetTutorialVisibleCommand(final boolean isVisible, final boolean animate) {
            super("setTutorialVisible", OneShotStrategy.class);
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
            // Text toasts and resource toasts share the tag showError. A strategy that matches by
            // tag treats them as one kind.
            super("showError", OneShotStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<HomeView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes final int messageResId) {
            super("showError", OneShotStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }
}
