package com.bravebex.evry.presentation.browser.tabs;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached views.
public class BrowserTabsPagerViewProxy extends Y.a_2<BrowserTabsPagerView>
        implements BrowserTabsPagerView {

    /**
     * This uses the same order as the other proxies. a.b sees the command first, views are called
     * only when b is non-empty, and a.a runs last.
     */
    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new ShowErrorCommand(message);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.showToast(message);
        }

        a.a(viewCommand);
    }

    /**
     * This shares the tag "showError" with ShowErrorResIdCommand.
     */
    public class ShowErrorCommand extends Y.b_2<BrowserTabsPagerView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new ShowErrorResIdCommand(messageResId);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.showToastFromResource(messageResId);
        }

        a.a(viewCommand);
    }

    public class ShowErrorResIdCommand extends Y.b_2<BrowserTabsPagerView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    /**
     * The position is recorded as mode under the tag "setMode" and replayed to setSelectedTab.
     */
    @Override
    public void setSelectedTab(int position) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new SetModeCommand(position);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setSelectedTab(position);
        }

        a.a(viewCommand);
    }

    public class SetModeCommand extends Y.b_2<BrowserTabsPagerView> {
        public final int mode;

        SetModeCommand(int mode) {
            super("setMode", Z.a_2.class);
            this.mode = mode;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setSelectedTab(mode);
        }
    }

    @Override
    public void setCloseAllEnabled(boolean enabled) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new SetDeleteAllTabsEnabledCommand(enabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setCloseAllEnabled(enabled);
        }

        a.a(viewCommand);
    }

    public class SetDeleteAllTabsEnabledCommand extends Y.b_2<BrowserTabsPagerView> {
        public final boolean enabled;

        SetDeleteAllTabsEnabledCommand(boolean enabled) {
            super("setDeleteAllTabsEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setCloseAllEnabled(enabled);
        }
    }

    /**
     * This setter uses Z.c_2, unlike the other state setters in this class, which use Z.a_2.
     */
    @Override
    public void setPrivateAutoCloseValue(boolean isEnabled) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new SetPrivateAutoCloseValueCommand(isEnabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setPrivateAutoCloseValue(isEnabled);
        }

        a.a(viewCommand);
    }

    public class SetPrivateAutoCloseValueCommand extends Y.b_2<BrowserTabsPagerView> {
        public final boolean enabled;

        SetPrivateAutoCloseValueCommand(boolean enabled) {
            super("setPrivateAutoCloseValue", Z.c_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setPrivateAutoCloseValue(enabled);
        }
    }

    /**
     * The time string is stored as text under the tag "setAutoCloseTimeText".
     */
    @Override
    public void setTimeLeftText(@NotNull String time) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new SetAutoCloseTimeTextCommand(time);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setTimeLeftText(time);
        }

        a.a(viewCommand);
    }

    public class SetAutoCloseTimeTextCommand extends Y.b_2<BrowserTabsPagerView> {
        public final String text;

        SetAutoCloseTimeTextCommand(@NotNull String text) {
            super("setAutoCloseTimeText", Z.a_2.class);
            this.text = text;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setTimeLeftText(text);
        }
    }

    /**
     * setToolbarVisible is recorded under the tag "setFABVisible". Its argument,
     * newTabButtonEnabled, is stored as visible.
     */
    @Override
    public void setToolbarVisible(boolean newTabButtonEnabled) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new SetFabVisibleCommand(newTabButtonEnabled);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setToolbarVisible(newTabButtonEnabled);
        }

        a.a(viewCommand);
    }

    public class SetFabVisibleCommand extends Y.b_2<BrowserTabsPagerView> {
        public final boolean visible;

        SetFabVisibleCommand(boolean visible) {
            super("setFABVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setToolbarVisible(visible);
        }
    }

    /**
     * setNewTabButtonEnabled is recorded under the tag "showAiSubBanner", with isVisible stored as
     * visible.
     */
    @Override
    public void setNewTabButtonEnabled(boolean isVisible) {
        Y.b_2<BrowserTabsPagerView> viewCommand = new ShowAiSubBannerCommand(isVisible);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsPagerView view : b) {
            view.setNewTabButtonEnabled(isVisible);
        }

        a.a(viewCommand);
    }

    public class ShowAiSubBannerCommand extends Y.b_2<BrowserTabsPagerView> {
        public final boolean visible;

        ShowAiSubBannerCommand(boolean visible) {
            super("showAiSubBanner", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(BrowserTabsPagerView mvpView) {
            mvpView.setNewTabButtonEnabled(visible);
        }
    }
}
