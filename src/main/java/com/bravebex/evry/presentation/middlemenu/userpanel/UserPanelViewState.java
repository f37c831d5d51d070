/*
 * Sits between a presenter and its UserPanelView views. Six commands each record one call and its
 * arguments. Menu closing, close requests and both error messages use OneExecutionStateStrategy,
 * while user state and ad-block stats use AddToEndSingleStrategy, and mViewCommands relies on
 * those classes to decide what it holds. Both error commands carry the tag "showError".
 */
package com.bravebex.evry.presentation.middlemenu.userpanel;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every UserPanelView call becomes a command: handed to mViewCommands.beforeApply, sent to each view in mViews, then handed
 * to mViewCommands.afterApply.
 */
public class UserPanelViewState extends MvpViewState<UserPanelView>
    implements UserPanelView {
    //region Nested Classes
    public class CloseNavigationMenuCommand extends ViewCommand<UserPanelView> {
        CloseNavigationMenuCommand() {
            super("closeNavigationMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserPanelView v) {
            // apply is the one place that maps this command to the view's closeMenu.
            v.closeMenu();
        }
    }

    public class SetAiProStatusVisibleCommand extends ViewCommand<UserPanelView> {
        public final boolean visible;
        public final String status;
        public final boolean animated;

        /**
         * All three arguments are stored, so mViewCommands.afterApply or a replay gets the same visible, status and
         * animated values as the live call.
         */
        SetAiProStatusVisibleCommand(boolean visible, @NotNull String status, boolean animated) {
            super("setAiProStatusVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.status = status;
            this.animated = animated;
        }

        @Override
        public void apply(UserPanelView v) {
            // Passes the stored values in the same order the constructor received them: visible,
            // status, animated.
            v.showUserState(visible, status, animated);
        }
    }

    public class HideAiSubscriptionLayoutCommand extends ViewCommand<UserPanelView> {
        HideAiSubscriptionLayoutCommand() {
            // Built without arguments; apply only calls onCloseRequested on the given view.
            super("hideAiSubscriptionLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserPanelView v) {
            v.onCloseRequested();
        }
    }

    public class ShowErrorResCommand extends ViewCommand<UserPanelView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // "showError" is also the tag of ShowErrorMessageCommand below.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(UserPanelView v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<UserPanelView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserPanelView v) {
            v.showToast(message);
        }
    }

    public class ShowAdBlockCountCommand extends ViewCommand<UserPanelView> {
        public final int adBlockCount;
        /**
         * Stored next to the count so both values reach showAdBlockStats together; neither value
         * is converted anywhere in this code.
         */
        public final long adBlockTimestamp;

        ShowAdBlockCountCommand(int adBlockCount, long adBlockTimestamp) {
            // Uses AddToEndSingleStrategy, unlike the one-time error and close commands.
            super("showAdBlockCount", AddToEndSingleStrategy.class);
            this.adBlockCount = adBlockCount;
            this.adBlockTimestamp = adBlockTimestamp;
        }

        @Override
        public void apply(UserPanelView v) {
            // Both stored values are forwarded in one call, so a view never receives the count
            // without the timestamp.
            v.showAdBlockStats(adBlockCount, adBlockTimestamp);
        }
    }

    //endregion

    //region UserPanelView implementation

    @Override
    public void closeMenu() {
        // Example: closeMenu with one view attached calls beforeApply, that view's closeMenu, then
        // afterApply; with mViews empty only beforeApply runs.
        CloseNavigationMenuCommand command = new CloseNavigationMenuCommand();
        // mViewCommands.beforeApply gets the command before the empty check, so it runs even when no view is attached.
        mViewCommands.beforeApply(command);
        // With no attached view, return early and mViewCommands.afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserPanelView v : mViews) {
            v.closeMenu();
        }

        // Reached only after every view in mViews got the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showUserState(boolean visible, @NotNull String status, boolean animated) {
        // The command takes all three arguments up front, before any view is touched.
        SetAiProStatusVisibleCommand command = new SetAiProStatusVisibleCommand(visible, status, animated);
        // Same order as closeNavigationMenu: mViewCommands.beforeApply, the views, then mViewCommands.afterApply.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each view gets the raw arguments rather than command.apply; both routes make the same
        // showUserState call.
        for (UserPanelView v : mViews) {
            v.showUserState(visible, status, animated);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        // No code here checks messageResId; whatever int is given is stored and passed on
        // unchanged.
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserPanelView v : mViews) {
            // Views are called in mViews iteration order; if one throws, the later views and
            // afterApply are skipped.
            v.showToastFromResource(messageResId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onCloseRequested() {
        // Like CloseNavigationMenuCommand, this command holds no data, so every call produces an
        // identical command.
        HideAiSubscriptionLayoutCommand command = new HideAiSubscriptionLayoutCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserPanelView v : mViews) {
            v.onCloseRequested();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        // Example: showToast("Saved") with two views attached ends with both views getting
        // showToast("Saved") and afterApply receiving the same command; with no view attached,
        // afterApply is never reached.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserPanelView v : mViews) {
            v.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showAdBlockStats(int adBlockCount, long adBlockTimestamp) {
        // The count and timestamp are stored unchanged, so a zero or negative count passes through
        // as is.
        ShowAdBlockCountCommand command = new ShowAdBlockCountCommand(adBlockCount, adBlockTimestamp);
        // Same order as closeNavigationMenu: mViewCommands.beforeApply, the views, then mViewCommands.afterApply.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserPanelView v : mViews) {
            // The return above guarantees that mViews is non-null and non-empty here.
            v.showAdBlockStats(adBlockCount, adBlockTimestamp);
        }

        mViewCommands.afterApply(command);
    }

    //endregion
}
