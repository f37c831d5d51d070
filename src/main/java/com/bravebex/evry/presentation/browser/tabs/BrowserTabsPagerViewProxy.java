/*
 * Wraps each BrowserTabsPagerView call in a Moxy ViewCommand, so the tabs pager view gets it now
 * if attached and, depending on the strategy, again when a view attaches later. The two toasts and
 * setPrivateAutoCloseValue use OneExecutionStateStrategy and leave the queue once applied. The
 * selected tab, close-all, timer text, FAB and new-tab states use AddToEndSingleStrategy, which
 * keeps only the newest command of each class. Each nested class stores the arguments and replays
 * the matching interface method in apply.
 */
package com.bravebex.evry.presentation.browser.tabs;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached mViews.
public class BrowserTabsPagerViewProxy extends MvpViewState<BrowserTabsPagerView>
        implements BrowserTabsPagerView {

    /**
     * This uses the same order as the other proxies. mViewCommands.beforeApply sees the command first, mViews are called
     * only when mViews is non-empty, and mViewCommands.afterApply runs last.
     */
    @Override
    public void showToast(@NotNull String message) {
        // Once it has been applied, the toast leaves the queue, so a view that attaches afterwards
        // does not show it again.
        ViewCommand<BrowserTabsPagerView> viewCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowErrorCommand extends ViewCommand<BrowserTabsPagerView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // This command has the same "showError" tag as ShowErrorCommand, but the two stay separate
        // commands and each is applied once.
        ViewCommand<BrowserTabsPagerView> viewCommand = new ShowErrorResIdCommand(messageResId);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowErrorResIdCommand extends ViewCommand<BrowserTabsPagerView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    @Override
    public void setSelectedTab(int position) {
        // The position is stored in a field named mode and replayed to setSelectedTab. For
        // example, setSelectedTab(0) followed by setSelectedTab(1) leaves only the position 1
        // command for a view that attaches later.
        ViewCommand<BrowserTabsPagerView> viewCommand = new SetModeCommand(position);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setSelectedTab(position);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetModeCommand extends ViewCommand<BrowserTabsPagerView> {
        public final int mode;

        SetModeCommand(int mode) {
            super("setMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setSelectedTab(mode);
        }
    }

    @Override
    public void setCloseAllEnabled(boolean enabled) {
        // A later call replaces the queued close-all state, so only the last enabled value reaches
        // a newly attached view.
        ViewCommand<BrowserTabsPagerView> viewCommand = new SetDeleteAllTabsEnabledCommand(enabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setCloseAllEnabled(enabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetDeleteAllTabsEnabledCommand extends ViewCommand<BrowserTabsPagerView> {
        public final boolean enabled;

        SetDeleteAllTabsEnabledCommand(boolean enabled) {
            super("setDeleteAllTabsEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setCloseAllEnabled(enabled);
        }
    }

    /**
     * This setter uses OneExecutionStateStrategy, unlike the other state setters in this class, which use AddToEndSingleStrategy.
     */
    @Override
    public void setPrivateAutoCloseValue(boolean isEnabled) {
        // The command is removed once applied, so a view that attaches after delivery does not get
        // this value. If no view is attached, the value waits and goes to the first view that
        // attaches.
        ViewCommand<BrowserTabsPagerView> viewCommand = new SetPrivateAutoCloseValueCommand(isEnabled);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setPrivateAutoCloseValue(isEnabled);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetPrivateAutoCloseValueCommand extends ViewCommand<BrowserTabsPagerView> {
        public final boolean enabled;

        SetPrivateAutoCloseValueCommand(boolean enabled) {
            super("setPrivateAutoCloseValue", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setPrivateAutoCloseValue(enabled);
        }
    }

    @Override
    public void setTimeLeftText(@NotNull String time) {
        // Repeated calls replace the queued text. After three calls, only the third time string is
        // kept and replayed to a view that attaches later.
        ViewCommand<BrowserTabsPagerView> viewCommand = new SetAutoCloseTimeTextCommand(time);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setTimeLeftText(time);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetAutoCloseTimeTextCommand extends ViewCommand<BrowserTabsPagerView> {
        public final String text;

        SetAutoCloseTimeTextCommand(@NotNull String text) {
            super("setAutoCloseTimeText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setTimeLeftText(text);
        }
    }

    @Override
    public void setFabVisible(boolean isVisible) {
        // The FAB visibility is kept as a single latest value. The command class, not the tag
        // "setFABVisible", decides which queued command is replaced.
        ViewCommand<BrowserTabsPagerView> viewCommand = new SetFabVisibleCommand(isVisible);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setFabVisible(isVisible);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class SetFabVisibleCommand extends ViewCommand<BrowserTabsPagerView> {
        public final boolean visible;

        SetFabVisibleCommand(boolean visible) {
            super("setFABVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setFabVisible(visible);
        }
    }

    @Override
    public void setNewTabButtonEnabled(boolean isVisible) {
        // setNewTabButtonEnabled is recorded as ShowAiSubBannerCommand. Its isVisible argument is
        // stored as visible and passed back to setNewTabButtonEnabled unchanged.
        ViewCommand<BrowserTabsPagerView> viewCommand = new ShowAiSubBannerCommand(isVisible);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : mViews) {
            view.setNewTabButtonEnabled(isVisible);
        }

        mViewCommands.afterApply(viewCommand);
    }

    public class ShowAiSubBannerCommand extends ViewCommand<BrowserTabsPagerView> {
        public final boolean visible;

        ShowAiSubBannerCommand(boolean visible) {
            super("showAiSubBanner", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrowserTabsPagerView mvpView) {
            mvpView.setNewTabButtonEnabled(visible);
        }
    }
}
