package com.bravebex.evry.ai.prompts;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the attached views.
public class SelectPromptViewState extends MvpViewState<AiPromptView> implements AiPromptView {

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        SelectPromptViewState.ShowErrorResCommand command = new SelectPromptViewState.ShowErrorResCommand(messageRes);
        // The command goes to mViewCommands.beforeApply before the view check, so this step happens even when no view is
        // attached.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<AiPromptView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showToastFromResource(messageRes);
            }

            // mViewCommands.afterApply receives the command only after every attached view got the call. It is skipped
            // when mViews is null or empty.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        SelectPromptViewState.ShowErrorMessageCommand command = new SelectPromptViewState.ShowErrorMessageCommand(message);
        // Follows the same order as the int overload: mViewCommands.beforeApply first, then the views, then mViewCommands.afterApply only
        // when views exist.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<AiPromptView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showToast(message);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void onClose() {
        SelectPromptViewState.OnCloseCommand command = new SelectPromptViewState.OnCloseCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<AiPromptView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.onClose();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showPrompts(@NotNull List<String> prompts) {
        // The prompts list is stored in the command by reference, not copied. Later changes to it
        // are visible through the command's field.
        SelectPromptViewState.ShowAssistantPromptsCommand command = new SelectPromptViewState.ShowAssistantPromptsCommand(prompts);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator<AiPromptView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showPrompts(prompts);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * This is the only command here registered with AddToEndStrategy. The close and error commands use OneExecutionStateStrategy.
     */
    public class ShowAssistantPromptsCommand extends ViewCommand<AiPromptView> {

        public final List<String> prompts;

        ShowAssistantPromptsCommand(@NotNull List<String> prompts) {
            super("showAssistantPrompts", AddToEndStrategy.class);
            this.prompts = prompts;
        }

        @Override
        public void apply(AiPromptView mvpView) {
            mvpView.showPrompts(this.prompts);
        }
    }

    public class OnCloseCommand extends ViewCommand<AiPromptView> {

        OnCloseCommand() {
            super("onClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiPromptView mvpView) {
            mvpView.onClose();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AiPromptView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Uses the same "showError" name and OneExecutionStateStrategy class as ShowErrorResCommand, so both
            // overloads register alike.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AiPromptView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<AiPromptView> {

        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AiPromptView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }
}
