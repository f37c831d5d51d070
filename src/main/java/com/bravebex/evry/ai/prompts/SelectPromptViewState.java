package com.bravebex.evry.ai.prompts;

import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the attached views.
public class SelectPromptViewState extends Y.a_2<AiPromptView> implements AiPromptView {

    @Override
    public void showError(@StringRes int messageRes) {
        SelectPromptViewState.ShowErrorResCommand command = new SelectPromptViewState.ShowErrorResCommand(messageRes);
        // The command goes to a.b before the view check, so this step happens even when no view is
        // attached.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<AiPromptView> iterator = b.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showError(messageRes);
            }

            // a.a receives the command only after every attached view got the call. It is skipped
            // when b is null or empty.
            a.a(command);
        }

    }

    @Override
    public void showError(@NotNull String message) {
        SelectPromptViewState.ShowErrorMessageCommand command = new SelectPromptViewState.ShowErrorMessageCommand(message);
        // Follows the same order as the int overload: a.b first, then the views, then a.a only
        // when views exist.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<AiPromptView> iterator = b.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showError(message);
            }

            a.a(command);
        }

    }

    @Override
    public void onClose() {
        SelectPromptViewState.OnCloseCommand command = new SelectPromptViewState.OnCloseCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<AiPromptView> iterator = b.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.onClose();
            }

            a.a(command);
        }

    }

    @Override
    public void showAssistantPrompts(@NotNull List<String> prompts) {
        // The prompts list is stored in the command by reference, not copied. Later changes to it
        // are visible through the command's field.
        SelectPromptViewState.ShowAssistantPromptsCommand command = new SelectPromptViewState.ShowAssistantPromptsCommand(prompts);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            Iterator<AiPromptView> iterator = b.iterator();

            while (iterator.hasNext()) {
                AiPromptView v = iterator.next();
                v.showAssistantPrompts(prompts);
            }

            a.a(command);
        }

    }

    /**
     * This is the only command here registered with Z.b_2. The close and error commands use Z.c_2.
     */
    public class ShowAssistantPromptsCommand extends Y.b_2<AiPromptView> {

        public final List<String> prompts;

        ShowAssistantPromptsCommand(@NotNull List<String> prompts) {
            super("showAssistantPrompts", Z.b_2.class);
            this.prompts = prompts;
        }

        @Override
        public void a(AiPromptView mvpView) {
            mvpView.showAssistantPrompts(this.prompts);
        }
    }

    public class OnCloseCommand extends Y.b_2<AiPromptView> {

        OnCloseCommand() {
            super("onClose", Z.c_2.class);
        }

        @Override
        public void a(AiPromptView mvpView) {
            mvpView.onClose();
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<AiPromptView> {

        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Uses the same "showError" name and Z.c_2 class as ShowErrorResCommand, so both
            // overloads register alike.
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AiPromptView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<AiPromptView> {

        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(AiPromptView mvpView) {
            mvpView.showError(this.messageRes);
        }
    }
}
