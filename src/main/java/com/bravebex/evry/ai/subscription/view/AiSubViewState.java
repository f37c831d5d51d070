package com.bravebex.evry.ai.subscription.view;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.SingleExecutionStrategy;

/**
 * Each call is wrapped in a command and queued, then sent to the attached views, so a view that
 * attaches later can be replayed what it missed.
 */
public class AiSubViewState extends MvpViewState<AiSubView> implements AiSubView {
    @Override // com.bravebex.evry.ai.subscription.view.AiSubView
    public void showToastFromResource(@StringRes int errorId) {
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(errorId);
        // Queued before the view check, so the call is recorded even when no view is attached.
        this.commands.beforeApply(viewCommand);
        Set<AiSubView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (AiSubView view : this.views) {
                view.showToastFromResource(errorId);
            }
            // Reached only after delivery; with no view attached the command stays queued for the
            // next attach.
            this.commands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.subscription.view.AiSubView
    public void showToast(@NotNull String error) {
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(error);
        this.commands.beforeApply(viewCommand);
        Set<AiSubView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (AiSubView view : this.views) {
                view.showToast(error);
            }
            this.commands.afterApply(viewCommand);
        }
    }

    /**
     * Uses the same "showError" tag as ShowErrorResCommand.
     */
    public class ShowErrorTextCommand extends ViewCommand<AiSubView> {
        public final String text;

        ShowErrorTextCommand(@NotNull String error) {
            super("showError", SingleExecutionStrategy.class);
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
            super("showError", SingleExecutionStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AiSubView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }
}
