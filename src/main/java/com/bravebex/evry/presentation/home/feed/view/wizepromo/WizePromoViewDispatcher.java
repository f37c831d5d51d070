/*
 * Moxy view state for the promo layout. Each toast call becomes a command that mViewCommands
 * records with beforeApply, is forwarded to every attached view, and is then released with
 * afterApply. With OneExecutionStateStrategy, a toast requested while no view is attached stays
 * queued and is shown once when a view attaches.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;


import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class WizePromoViewDispatcher
        extends MvpViewState<WizePromoMvpView>
        implements WizePromoMvpView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand viewCommand = new ShowErrorResIdCommand(resId);
        // Queuing before the view check keeps the toast for a view that attaches later.
        mViewCommands.beforeApply(viewCommand);
        Set<WizePromoMvpView> views = mViews;
        // On a null or empty view set the method returns early, and mViewCommands.afterApply is skipped.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (WizePromoMvpView view : views) {
            view.showToastFromResource(resId);
        }
        // Removes the executed command from the saved state so it is not replayed on the next
        // attach.
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand viewCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(viewCommand);
        Set<WizePromoMvpView> views = mViews;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (WizePromoMvpView view : views) {
            view.showToast(message);
        }
        // Skipped when no view is attached, which leaves the message queued for replay.
        mViewCommands.afterApply(viewCommand);
    }

    /**
     * {@link WizePromoMvpView#showToastFromResource(int)}
     */
    public class ShowErrorResIdCommand extends ViewCommand<WizePromoMvpView> {
        /**
         * Stored so the same resource can be applied when the command is replayed.
         */
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorMessageCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(WizePromoMvpView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    /**
     * {@link WizePromoMvpView#showToast(String)}
     */
    public class ShowErrorMessageCommand extends ViewCommand<WizePromoMvpView> {
        /**
         * Stored so a replayed command shows the original text.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WizePromoMvpView mvpView) {
            mvpView.showToast(message);
        }
    }
}
