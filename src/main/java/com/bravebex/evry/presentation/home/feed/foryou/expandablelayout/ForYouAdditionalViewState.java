/*
 * Wraps ForYouAdditionalView in a Moxy view state that implements the same interface. Each of the
 * three methods turns its call into an inner command holding the arguments and registers it in
 * mViewCommands. If any view is attached, it forwards the call to every view in mViews and then
 * reports the command as applied. Commands still queued are later replayed through their apply
 * methods, which call the same view method with the stored values. The two toast commands are
 * dropped after one delivery, while the extensions visibility command is kept.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;


import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class ForYouAdditionalViewState extends MvpViewState<ForYouAdditionalView> implements ForYouAdditionalView {
    @Override
    public void showToastFromResource(@StringRes int resourceId) {
        ForYouAdditionalViewState.ShowErrorResIdCommand command = new ForYouAdditionalViewState.ShowErrorResIdCommand(resourceId);
        // This runs before the mViews check, so a call made while no view is attached is kept for
        // the next attach instead of being lost.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ForYouAdditionalView view = (ForYouAdditionalView)iterator.next();
                view.showToastFromResource(resourceId);
            }

            // This is reached only when at least one view received the call. With no mViews the
            // command stays queued and is not marked as delivered.
            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Follows the same steps as showToastFromResource, but with a text message. With two views
     * attached, both show the message, and afterApply runs once for the single command after the
     * loop.
     */
    @Override
    public void showToast(@NotNull String message) {
        ForYouAdditionalViewState.ShowErrorStringCommand command = new ForYouAdditionalViewState.ShowErrorStringCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ForYouAdditionalView view = (ForYouAdditionalView)iterator.next();
                view.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Under AddToEndSingleStrategy, beforeApply first removes any earlier command of this class,
     * so calling true and then false while detached leaves only false to replay. afterApply does
     * not remove it, so a view that attaches later still receives the last value.
     */
    @Override
    public void setExtensionsVisibility(boolean visible) {
        ForYouAdditionalViewState.SetExtensionsVisibilityCommand command = new ForYouAdditionalViewState.SetExtensionsVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ForYouAdditionalView view = (ForYouAdditionalView)iterator.next();
                view.setExtensionsVisibility(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * visible is fixed at construction, so a replay passes the value from the original call rather
     * than a newer one.
     */
    public class SetExtensionsVisibilityCommand extends ViewCommand<ForYouAdditionalView> {
        public final boolean visible;

        SetExtensionsVisibilityCommand(boolean visible) {
            super("setExtensionsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ForYouAdditionalView mvpView) {
            mvpView.setExtensionsVisibility(this.visible);
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorResIdCommand. Under OneExecutionStateStrategy it is
     * dropped once delivered.
     */
    public class ShowErrorStringCommand extends ViewCommand<ForYouAdditionalView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ForYouAdditionalView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * apply passes the stored resId to showToastFromResource. The id is not checked here, so it
     * must name a string resource.
     */
    public class ShowErrorResIdCommand extends ViewCommand<ForYouAdditionalView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ForYouAdditionalView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }
}
