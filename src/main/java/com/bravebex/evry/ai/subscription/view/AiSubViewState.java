/*
 * Relays AiSubView's two toast calls to the attached views and keeps them for replay. Each call
 * becomes a one-execution command: beforeApply queues it and every attached view is called
 * directly. afterApply then drops it, so a toast raised while no view is attached waits in the
 * queue and is shown once on the next attach.
 */
package com.bravebex.evry.ai.subscription.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;


public class AiSubViewState extends MvpViewState<AiSubView> implements AiSubView {
    @Override // com.bravebex.evry.ai.subscription.view.AiSubView
    public void showToastFromResource(@StringRes int errorId) {
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(errorId);
        // Queuing happens before the attached-view check, so a toast raised with no view attached
        // is kept instead of lost.
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSubView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSubView view : this.mViews) {
                view.showToastFromResource(errorId);
            }
            // Reached only when at least one view got the toast; removing the one-execution
            // command here is what stops it replaying to later views.
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.subscription.view.AiSubView
    public void showToast(@NotNull String error) {
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(error);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSubView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSubView view : this.mViews) {
                view.showToast(error);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<AiSubView> {
        public final String text;

        ShowErrorTextCommand(@NotNull String error) {
            // The text and resource toasts share the tag "showError", but one-execution commands
            // are not merged, so both kinds raised while detached replay.
            super("showError", OneExecutionStateStrategy.class);
            this.text = error;
        }

        @Override
        public void apply(AiSubView mvpView) {
            mvpView.showToast(this.text);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<AiSubView> {
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AiSubView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }
}
