package com.bravebex.evry.presentation.home.feed.menu;

import androidx.annotation.StringRes;

import strategy.OneExecutionStrategy;
import viewstate.MvpViewState;
import viewstate.ViewCommand;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is queued as a command before it is forwarded to all attached views. Every
 * command here uses OneExecutionStrategy. A call made with no view attached waits for the next
 * attach and is dropped once delivered.
 */
public class ResourceItemMenuViewState extends MvpViewState<ResourceItemMenuView> implements ResourceItemMenuView {
    @Override
    public void setCopyLinkVisible(boolean visible) {
        // Tag "setPrivateTabMenuItemVisibility". On replay the command calls setCopyLinkVisible
        // with the same value.
        ResourceItemMenuViewState.SetPrivateTabMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetPrivateTabMenuItemVisibilityCommand(visible);
        // This must run before the views check. Otherwise a call made while the menu has no view
        // would be lost instead of waiting in the queue.
        this.viewCommands.beforeApply(command);
        // views may be null or empty between detach and attach. In that case nothing is forwarded
        // and the command stays queued.
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setCopyLinkVisible(visible);
            }

            // The command is marked as delivered only after every attached view handled the call,
            // which lets the strategy drop it.
            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setOpenInBrowserVisible(boolean visible) {
        // Tag "setNewTabInBackgroundMenuItemVisibility". On replay it calls
        // setOpenInBrowserVisible.
        ResourceItemMenuViewState.SetNewTabInBackgroundMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetNewTabInBackgroundMenuItemVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setOpenInBrowserVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // Shares the "showError" tag with ShowErrorStringCommand, but it replays
        // showToastFromResource with the stored id.
        ResourceItemMenuViewState.ShowErrorResIdCommand command = new ResourceItemMenuViewState.ShowErrorResIdCommand(resId);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToastFromResource(resId);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showToastAndClose() {
        // Takes no arguments, so replay calls showToastAndClose as is.
        ResourceItemMenuViewState.ShowToastAndCloseCommand command = new ResourceItemMenuViewState.ShowToastAndCloseCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToastAndClose();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setRemoveVisible(boolean visible) {
        // Tag "setRemoveFromSpaceOptionVisible". On replay it calls setRemoveVisible.
        ResourceItemMenuViewState.SetRemoveFromSpaceOptionVisibleCommand command = new ResourceItemMenuViewState.SetRemoveFromSpaceOptionVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setRemoveVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        ResourceItemMenuViewState.ShowErrorStringCommand command = new ResourceItemMenuViewState.ShowErrorStringCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToast(message);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showShareError() {
        ResourceItemMenuViewState.ShowOnErrorShareLinkCommand command = new ResourceItemMenuViewState.ShowOnErrorShareLinkCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showShareError();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress queue separate one-shot commands. If both happen while no
        // view is attached, a new view replays them in call order and ends in the hidden-progress
        // state.
        ResourceItemMenuViewState.SetShareButtonPendingStateCommand command = new ResourceItemMenuViewState.SetShareButtonPendingStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showProgress();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setShareRewardVisible(boolean visible) {
        // Tag "setMenuDrawableVisible". On replay it calls setShareRewardVisible.
        ResourceItemMenuViewState.SetMenuDrawableVisibleCommand command = new ResourceItemMenuViewState.SetMenuDrawableVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setShareRewardVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Follows the same queue-then-forward rule as the other methods, written with an early return.
     */
    @Override
    public void showShareResult(@NotNull String linkUrl, boolean flag, @NotNull String title) {
        ResourceItemMenuViewState.ShowNativeSharePanelCommand command = new ResourceItemMenuViewState.ShowNativeSharePanelCommand(linkUrl, flag, title);
        viewCommands.beforeApply(command);

        // This local copy is used only for the null and empty check; the loop below reads views
        // again.
        Set<ResourceItemMenuView> attachedViews = views;
        if (attachedViews == null || attachedViews.isEmpty()) {
            // Returns before afterApply. With no view attached, the share command stays queued and
            // showShareResult is replayed on the next attach.
            return;
        }

        for (ResourceItemMenuView view : views) {
            view.showShareResult(linkUrl, flag, title);
        }

        // The command is marked as delivered only after every attached view got the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveVisible(boolean visible) {
        // Tag "setNewTabMenuItemVisibility". On replay it calls setSaveVisible.
        ResourceItemMenuViewState.SetNewTabMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetNewTabMenuItemVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setSaveVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void onDismiss() {
        // One-shot like the rest, so a dismiss issued with no view attached is delivered on the
        // next attach.
        ResourceItemMenuViewState.OnDismissCommand command = new ResourceItemMenuViewState.OnDismissCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.onDismiss();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setOpenInAppVisible(boolean visible) {
        // Tag "setCommentsMenuItemVisible". On replay it calls setOpenInAppVisible.
        ResourceItemMenuViewState.SetCommentsMenuItemVisibleCommand command = new ResourceItemMenuViewState.SetCommentsMenuItemVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setOpenInAppVisible(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        ResourceItemMenuViewState.SetShareButtonNormalStateCommand command = new ResourceItemMenuViewState.SetShareButtonNormalStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.hideProgress();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void openResourceUrl(@NotNull String url) {
        // Tag "animateNewTabInBackground". It carries the url and replays openResourceUrl with it.
        ResourceItemMenuViewState.AnimateNewTabInBackgroundCommand command = new ResourceItemMenuViewState.AnimateNewTabInBackgroundCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.openResourceUrl(url);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * The command classes below hold the call arguments in final fields, so a replay passes
     * exactly what the original call got.
     */
    public class AnimateNewTabInBackgroundCommand extends ViewCommand<ResourceItemMenuView> {
        public final String url;

        AnimateNewTabInBackgroundCommand(@NotNull String url) {
            super("animateNewTabInBackground", OneExecutionStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.openResourceUrl(this.url);
        }
    }

    public class OnDismissCommand extends ViewCommand<ResourceItemMenuView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    public class SetMenuDrawableVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetMenuDrawableVisibleCommand(boolean visible) {
            super("setMenuDrawableVisible", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setShareRewardVisible(this.visible);
        }
    }

    public class SetShareButtonPendingStateCommand extends ViewCommand<ResourceItemMenuView> {
        SetShareButtonPendingStateCommand() {
            super("setShareButtonPendingState", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showProgress();
        }
    }

    public class SetShareButtonNormalStateCommand extends ViewCommand<ResourceItemMenuView> {
        SetShareButtonNormalStateCommand() {
            super("setShareButtonNormalState", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * linkUrl, flag and title are stored unchanged. apply passes them back in the same order that
     * showShareResult takes them.
     */
    public class ShowNativeSharePanelCommand extends ViewCommand<ResourceItemMenuView> {
        public final String linkUrl;
        public final boolean flag;
        public final String title;

        ShowNativeSharePanelCommand(@NotNull String linkUrl, boolean flag, @NotNull String title) {
            super("showNativeSharePanel", OneExecutionStrategy.class);
            this.linkUrl = linkUrl;
            this.flag = flag;
            this.title = title;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showShareResult(this.linkUrl, this.flag, this.title);
        }
    }

    public class ShowToastAndCloseCommand extends ViewCommand<ResourceItemMenuView> {
        ShowToastAndCloseCommand() {
            super("showToastAndClose", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToastAndClose();
        }
    }

    public class ShowOnErrorShareLinkCommand extends ViewCommand<ResourceItemMenuView> {
        ShowOnErrorShareLinkCommand() {
            super("showOnErrorShareLink", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showShareError();
        }
    }

    public class SetCommentsMenuItemVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetCommentsMenuItemVisibleCommand(boolean visible) {
            super("setCommentsMenuItemVisible", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setOpenInAppVisible(this.visible);
        }
    }

    public class SetRemoveFromSpaceOptionVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetRemoveFromSpaceOptionVisibleCommand(boolean visible) {
            super("setRemoveFromSpaceOptionVisible", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setRemoveVisible(this.visible);
        }
    }

    public class SetNewTabMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetNewTabMenuItemVisibilityCommand(boolean visible) {
            super("setNewTabMenuItemVisibility", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setSaveVisible(this.visible);
        }
    }

    public class SetPrivateTabMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetPrivateTabMenuItemVisibilityCommand(boolean visible) {
            super("setPrivateTabMenuItemVisibility", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setCopyLinkVisible(this.visible);
        }
    }

    public class SetNewTabInBackgroundMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetNewTabInBackgroundMenuItemVisibilityCommand(boolean visible) {
            super("setNewTabInBackgroundMenuItemVisibility", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setOpenInBrowserVisible(this.visible);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<ResourceItemMenuView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * The resId and string variants share the "showError" tag, but each replays its own view
     * method.
     */
    public class ShowErrorResIdCommand extends ViewCommand<ResourceItemMenuView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }
}
