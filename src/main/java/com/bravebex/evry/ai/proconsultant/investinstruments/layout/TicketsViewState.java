package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;


import org.jetbrains.annotations.NotNull;

/**
 * Records each view command and forwards it to every attached {@link TicketsView}.
 */
public class TicketsViewState extends MvpViewState<TicketsView> implements TicketsView {

    /**
     * The command goes to mViewCommands.beforeApply first, mViews are called only when mViews is non-empty, and mViewCommands.afterApply is skipped
     * when none are attached.
     */
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        TicketsShowErrorResourceCommand command = new TicketsShowErrorResourceCommand(messageRes);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (TicketsView view : mViews) {
            view.showToastFromResource(messageRes);
        }

        // Reached only after every attached view has been called.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        TicketsShowErrorMessageCommand command = new TicketsShowErrorMessageCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (TicketsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Both error commands share the "showError" tag and OneExecutionStateStrategy, whether built from a resource id or
     * from a string.
     */
    public class TicketsShowErrorResourceCommand extends ViewCommand<TicketsView> {
        public final int messageRes;

        TicketsShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(TicketsView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    public class TicketsShowErrorMessageCommand extends ViewCommand<TicketsView> {
        public final String message;

        TicketsShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TicketsView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
