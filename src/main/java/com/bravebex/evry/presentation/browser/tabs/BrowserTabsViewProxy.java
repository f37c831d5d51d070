package com.bravebex.evry.presentation.browser.tabs;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.BrowserTab;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to all attached views.
public class BrowserTabsViewProxy extends Y.a_2<BrowserTabsListView>
        implements BrowserTabsListView {

    /**
     * The order is: a.b first, then an early return when b is null or empty, then each view, then
     * a.a only after all views have run.
     */
    @Override
    public void showToast(@NotNull String message) {
        Y.b_2<BrowserTabsListView> viewCommand = new ShowErrorCommand(message);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : b) {
            view.showToast(message);
        }

        a.a(viewCommand);
    }

    /**
     * This shares the tag "showError" with ShowErrorResIdCommand.
     */
    public class ShowErrorCommand extends Y.b_2<BrowserTabsListView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(BrowserTabsListView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        Y.b_2<BrowserTabsListView> viewCommand = new ShowErrorResIdCommand(messageResId);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : b) {
            view.showToastFromResource(messageResId);
        }

        a.a(viewCommand);
    }

    public class ShowErrorResIdCommand extends Y.b_2<BrowserTabsListView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(BrowserTabsListView mvpView) {
            mvpView.showToastFromResource(messageResId);
        }
    }

    /**
     * The command keeps the caller's list reference, not a copy. Changes the caller makes to that
     * list later show up when the command is replayed.
     */
    @Override
    public void setItems(@NotNull List<BrowserTab> items) {
        Y.b_2<BrowserTabsListView> viewCommand = new SetItemsCommand(items);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : b) {
            view.setItems(items);
        }

        a.a(viewCommand);
    }

    public class SetItemsCommand extends Y.b_2<BrowserTabsListView> {
        public final List<BrowserTab> items;

        SetItemsCommand(@NotNull List<BrowserTab> items) {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(BrowserTabsListView mvpView) {
            mvpView.setItems(items);
        }
    }

    /**
     * setProgressVisible is recorded under the tag "setEmptyTextViewEnabled", with isVisible
     * stored as enabled.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        Y.b_2<BrowserTabsListView> viewCommand = new SetEmptyTextViewEnabledCommand(isVisible);
        a.b(viewCommand);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (BrowserTabsListView view : b) {
            view.setProgressVisible(isVisible);
        }

        a.a(viewCommand);
    }

    public class SetEmptyTextViewEnabledCommand extends Y.b_2<BrowserTabsListView> {
        public final boolean enabled;

        SetEmptyTextViewEnabledCommand(boolean enabled) {
            super("setEmptyTextViewEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(BrowserTabsListView mvpView) {
            mvpView.setProgressVisible(enabled);
        }
    }

}
