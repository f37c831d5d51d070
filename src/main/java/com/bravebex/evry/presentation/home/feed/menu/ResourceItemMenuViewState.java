/*
 * Sits in front of ResourceItemMenuView and implements the same interface. Each of its fifteen
 * view methods builds a matching inner command holding the call's arguments and registers it in
 * mViewCommands. Then, if any view is attached, it calls the same method on each view in mViews
 * and reports the command as applied. Several command classes and tags carry names that differ
 * from the view method they replay, so the apply bodies, not the names, give the mapping.
 * ResourceItemMenuViewStateProvider creates the instances.
 */
package com.bravebex.evry.presentation.home.feed.menu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;


import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Each view call is queued as a command before it is forwarded to all attached mViews. Every
 * command here uses OneExecutionStateStrategy. A call made with no view attached waits for the next
 * attach and is dropped once delivered.
 */
public class ResourceItemMenuViewState extends MvpViewState<ResourceItemMenuView> implements ResourceItemMenuView {
    @Override
    public void setPrivateTabVisible(boolean visible) {
        // Tag "setPrivateTabMenuItemVisibility". On replay the command calls setPrivateTabVisible
        // with the same value.
        ResourceItemMenuViewState.SetPrivateTabMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetPrivateTabMenuItemVisibilityCommand(visible);
        // This must run before the mViews check. Otherwise a call made while the menu has no view
        // would be lost instead of waiting in the queue.
        this.mViewCommands.beforeApply(command);
        // mViews may be null or empty between detach and attach. In that case nothing is forwarded
        // and the command stays queued.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            // Each attached view gets the call. With two views, both are updated before afterApply
            // runs once for the single command.
            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setPrivateTabVisible(visible);
            }

            // Under OneExecutionStateStrategy, afterApply removes the command, so once delivered
            // this visibility is not replayed to a view that attaches later.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setNewTabInBackgroundVisible(boolean visible) {
        // Tag "setNewTabInBackgroundMenuItemVisibility". On replay it calls
        // setNewTabInBackgroundVisible.
        ResourceItemMenuViewState.SetNewTabInBackgroundMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetNewTabInBackgroundMenuItemVisibilityCommand(visible);
        // Calling this with true and then false while no view is attached queues two commands. On
        // attach both replay in that order, so the view ends with false.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setNewTabInBackgroundVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Tag "showError", the same as showToast. OneExecutionStateStrategy appends without removing
     * earlier entries, so two errors raised while detached are both shown on attach, in call
     * order.
     */
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ResourceItemMenuViewState.ShowErrorResIdCommand command = new ResourceItemMenuViewState.ShowErrorResIdCommand(resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToastFromResource(resId);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * The command holds no data. If no view is attached, it waits in the queue and runs once on
     * the next attach instead of being lost.
     */
    @Override
    public void showToastAndClose() {
        ResourceItemMenuViewState.ShowToastAndCloseCommand command = new ResourceItemMenuViewState.ShowToastAndCloseCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToastAndClose();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued as SetRemoveFromSpaceOptionVisibleCommand under tag
     * "setRemoveFromSpaceOptionVisible". Replay calls setRemoveVisible with the stored value.
     */
    @Override
    public void setRemoveVisible(boolean visible) {
        ResourceItemMenuViewState.SetRemoveFromSpaceOptionVisibleCommand command = new ResourceItemMenuViewState.SetRemoveFromSpaceOptionVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setRemoveVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Text counterpart of showToastFromResource under the same tag. The message is stored as given
     * and shown unchanged on replay.
     */
    @Override
    public void showToast(@NotNull String message) {
        ResourceItemMenuViewState.ShowErrorStringCommand command = new ResourceItemMenuViewState.ShowErrorStringCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued as ShowOnErrorShareLinkCommand under tag "showOnErrorShareLink". Replay calls
     * showShareError once.
     */
    @Override
    public void showShareError() {
        ResourceItemMenuViewState.ShowOnErrorShareLinkCommand command = new ResourceItemMenuViewState.ShowOnErrorShareLinkCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showShareError();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Pairs with hideProgress through two different commands. If showProgress and then
     * hideProgress run while detached, both are queued and replayed in that order, so the view
     * ends in the state set by hideProgress.
     */
    @Override
    public void showProgress() {
        ResourceItemMenuViewState.SetShareButtonPendingStateCommand command = new ResourceItemMenuViewState.SetShareButtonPendingStateCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued as SetMenuDrawableVisibleCommand under tag "setMenuDrawableVisible". Replay calls
     * setShareRewardVisible with the stored value.
     */
    @Override
    public void setShareRewardVisible(boolean visible) {
        ResourceItemMenuViewState.SetMenuDrawableVisibleCommand command = new ResourceItemMenuViewState.SetMenuDrawableVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setShareRewardVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showShareResult(@NotNull String linkUrl, boolean flag, @NotNull String title) {
        // All three arguments go into the command, so a later attach receives the same linkUrl,
        // flag and title.
        ResourceItemMenuViewState.ShowNativeSharePanelCommand command = new ResourceItemMenuViewState.ShowNativeSharePanelCommand(linkUrl, flag, title);
        mViewCommands.beforeApply(command);

        // This local copy is used only for the null and empty check; the loop below reads mViews
        // again.
        Set<ResourceItemMenuView> attachedViews = mViews;
        // With no attached view the method returns before afterApply, so the command stays queued.
        // This matches the outcome of the if blocks in the other methods.
        if (attachedViews == null || attachedViews.isEmpty()) {
            return;
        }

        for (ResourceItemMenuView view : mViews) {
            view.showShareResult(linkUrl, flag, title);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setNewTabVisible(boolean visible) {
        // Tag "setNewTabMenuItemVisibility". On replay it calls setNewTabVisible.
        ResourceItemMenuViewState.SetNewTabMenuItemVisibilityCommand command = new ResourceItemMenuViewState.SetNewTabMenuItemVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setNewTabVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Tag "onDismiss". If no view received it, the next attach runs onDismiss once.
     */
    @Override
    public void onDismiss() {
        ResourceItemMenuViewState.OnDismissCommand command = new ResourceItemMenuViewState.OnDismissCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.onDismiss();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setCommentsVisible(boolean visible) {
        // Tag "setCommentsMenuItemVisible". On replay it calls setCommentsVisible.
        ResourceItemMenuViewState.SetCommentsMenuItemVisibleCommand command = new ResourceItemMenuViewState.SetCommentsMenuItemVisibleCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.setCommentsVisible(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Tag "setShareButtonNormalState". The pending and normal commands are separate queue entries,
     * so whichever was called last before attach decides the state the view ends in.
     */
    @Override
    public void hideProgress() {
        ResourceItemMenuViewState.SetShareButtonNormalStateCommand command = new ResourceItemMenuViewState.SetShareButtonNormalStateCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued as AnimateNewTabInBackgroundCommand under tag "animateNewTabInBackground". Replay
     * calls openResourceUrl with the stored url.
     */
    @Override
    public void openResourceUrl(@NotNull String url) {
        ResourceItemMenuViewState.AnimateNewTabInBackgroundCommand command = new ResourceItemMenuViewState.AnimateNewTabInBackgroundCommand(url);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ResourceItemMenuView view = (ResourceItemMenuView) iterator.next();
                view.openResourceUrl(url);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * url is captured when the call is made, so a replay opens the address from that call.
     */
    public class AnimateNewTabInBackgroundCommand extends ViewCommand<ResourceItemMenuView> {
        public final String url;

        AnimateNewTabInBackgroundCommand(@NotNull String url) {
            super("animateNewTabInBackground", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.openResourceUrl(this.url);
        }
    }

    /**
     * Carries no state; apply only forwards onDismiss.
     */
    public class OnDismissCommand extends ViewCommand<ResourceItemMenuView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    /**
     * Despite its tag, apply calls setShareRewardVisible. The boolean is fixed at construction.
     */
    public class SetMenuDrawableVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetMenuDrawableVisibleCommand(boolean visible) {
            super("setMenuDrawableVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setShareRewardVisible(this.visible);
        }
    }

    /**
     * No data is stored; apply calls showProgress.
     */
    public class SetShareButtonPendingStateCommand extends ViewCommand<ResourceItemMenuView> {
        SetShareButtonPendingStateCommand() {
            super("setShareButtonPendingState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Counterpart of SetShareButtonPendingStateCommand; apply calls hideProgress. The two never
     * replace each other in the queue.
     */
    public class SetShareButtonNormalStateCommand extends ViewCommand<ResourceItemMenuView> {
        SetShareButtonNormalStateCommand() {
            super("setShareButtonNormalState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the three share arguments as public final fields; apply passes them back to
     * showShareResult in the original order.
     */
    public class ShowNativeSharePanelCommand extends ViewCommand<ResourceItemMenuView> {
        public final String linkUrl;
        public final boolean flag;
        public final String title;

        ShowNativeSharePanelCommand(@NotNull String linkUrl, boolean flag, @NotNull String title) {
            super("showNativeSharePanel", OneExecutionStateStrategy.class);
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
            super("showToastAndClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToastAndClose();
        }
    }

    public class ShowOnErrorShareLinkCommand extends ViewCommand<ResourceItemMenuView> {
        ShowOnErrorShareLinkCommand() {
            super("showOnErrorShareLink", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showShareError();
        }
    }

    /**
     * Each setCommentsVisible call makes its own instance, so several calls made while detached
     * replay one by one rather than only the last.
     */
    public class SetCommentsMenuItemVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetCommentsMenuItemVisibleCommand(boolean visible) {
            super("setCommentsMenuItemVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setCommentsVisible(this.visible);
        }
    }

    /**
     * apply calls setRemoveVisible with the boolean captured at call time.
     */
    public class SetRemoveFromSpaceOptionVisibleCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetRemoveFromSpaceOptionVisibleCommand(boolean visible) {
            super("setRemoveFromSpaceOptionVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setRemoveVisible(this.visible);
        }
    }

    /**
     * Replays setNewTabVisible once. After afterApply removes it, a newly attached view gets no
     * new-tab visibility from this state.
     */
    public class SetNewTabMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetNewTabMenuItemVisibilityCommand(boolean visible) {
            super("setNewTabMenuItemVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setNewTabVisible(this.visible);
        }
    }

    public class SetPrivateTabMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetPrivateTabMenuItemVisibilityCommand(boolean visible) {
            super("setPrivateTabMenuItemVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setPrivateTabVisible(this.visible);
        }
    }

    /**
     * apply forwards the stored boolean to setNewTabInBackgroundVisible. Instances are not merged,
     * so each queued call runs.
     */
    public class SetNewTabInBackgroundMenuItemVisibilityCommand extends ViewCommand<ResourceItemMenuView> {
        public final boolean visible;

        SetNewTabInBackgroundMenuItemVisibilityCommand(boolean visible) {
            super("setNewTabInBackgroundMenuItemVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.setNewTabInBackgroundVisible(this.visible);
        }
    }

    /**
     * Shares tag "showError" with ShowErrorResIdCommand; apply shows the stored message text.
     */
    public class ShowErrorStringCommand extends ViewCommand<ResourceItemMenuView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * apply passes the stored resId to showToastFromResource. The value is not checked here, so it
     * must name a string resource.
     */
    public class ShowErrorResIdCommand extends ViewCommand<ResourceItemMenuView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ResourceItemMenuView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }
}
