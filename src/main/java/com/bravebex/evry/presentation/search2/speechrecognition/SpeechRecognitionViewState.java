/*
 * Implements the speech-recognition view by turning each call into a command object. The command
 * is recorded through mViewCommands, sent to every attached view, and then reported as applied.
 * Each of the three nested command classes repeats its matching view call in apply, which lets the
 * framework replay recorded commands on views that attach later.
 */
package com.bravebex.evry.presentation.search2.speechrecognition;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import androidx.annotation.StringRes;



import org.jetbrains.annotations.NotNull;

/**
 * Every view method follows the same order: create a command, call beforeApply, then forward it to
 * attached mViews. When mViews is null or empty, the method returns early, and afterApply is never
 * called for that command.
 */
public class SpeechRecognitionViewState extends MvpViewState<SpeechRecognitionView> implements SpeechRecognitionView {
    /**
     * Stores the string resource id, so a replay shows the same message.
     */
    public class ShowErrorResIdCommand extends ViewCommand<SpeechRecognitionView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // This command shares the tag "showError" with ShowErrorMessageCommand, so both error
            // commands carry one tag even though they call different view methods.
            super("showError", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SpeechRecognitionView view) {
            view.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SpeechRecognitionView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // The tag is the same "showError" used for the resource-id variant. Only the payload
            // and the view method differ.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SpeechRecognitionView view) {
            view.showToast(message);
        }
    }

    public class DismissCommand extends ViewCommand<SpeechRecognitionView> {
        DismissCommand() {
            // Carries no data, so any two DismissCommand instances replay identically.
            super("dismiss", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SpeechRecognitionView view) {
            view.dismiss();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        // Recording happens before the view check, so the command is stored even when no view is
        // attached and can be replayed when one attaches.
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the direct call rather than command.apply. Both paths end in
        // showToastFromResource with the same resId.
        for(SpeechRecognitionView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        // Same sequence as the resource-id variant, but carrying the message string, which is
        // annotated as not null.
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(SpeechRecognitionView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        // Stored like the other commands, so a view that attaches later is also dismissed when the
        // queue is replayed.
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(SpeechRecognitionView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(command);
    }
}
