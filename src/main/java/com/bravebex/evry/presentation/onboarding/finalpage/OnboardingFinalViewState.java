package com.bravebex.evry.presentation.onboarding.finalpage;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Records each view call as a command so it can be replayed to mViews attached later. It also
 * forwards the call at once to every view currently attached.
 */
public class OnboardingFinalViewState extends MvpViewState<OnboardingFinalView> implements OnboardingFinalView {

    @Override
    public void showToastFromResource(@StringRes final int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        // The command is recorded before the mViews check, so a call made with no attached view is
        // still kept for replay.
        mViewCommands.beforeApply(command);

        // With no attached view the method returns here, and afterApply is never called for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingFinalView view : mViews) {
            view.showToastFromResource(messageResId);
        }

        // Reached only after at least one attached view has received the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorTextCommand command = new ShowErrorTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingFinalView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void disableButton() {
        // disableButton is recorded under the "showProgress" tag through ShowProgressCommand.
        // enableButton uses "hideProgress" below, and both use AddToEndSingleStrategy.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingFinalView view : mViews) {
            view.disableButton();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void enableButton() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OnboardingFinalView view : mViews) {
            view.enableButton();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Replays showToastFromResource with the stored resource id.
     */
    public class ShowErrorResCommand extends ViewCommand<OnboardingFinalView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            // Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorTextCommand. Keep the two in step
            // if either changes.
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(OnboardingFinalView view) {
            view.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<OnboardingFinalView> {
        public final String message;

        ShowErrorTextCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OnboardingFinalView view) {
            view.showToast(message);
        }
    }

    /**
     * Despite its name, this command calls disableButton on replay.
     */
    public class ShowProgressCommand extends ViewCommand<OnboardingFinalView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingFinalView view) {
            view.disableButton();
        }
    }

    /**
     * Despite its name, this command calls enableButton on replay.
     */
    public class HideProgressCommand extends ViewCommand<OnboardingFinalView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingFinalView view) {
            view.enableButton();
        }
    }
}
