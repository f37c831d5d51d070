/*
 * Lets the search tutorial presenter show toasts, from a string or a resource id, without knowing
 * whether a view is attached. Both methods queue a command in the inherited mViewCommands and then
 * call each view in mViews; the command classes keep the argument for replay. Under
 * AddToEndSingleStrategy the queue holds only the newest command of each class.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;


/**
 * Records each view call as a command for mViews attached later, and forwards it at once to mViews
 * already attached.
 */
public class BravebexSearchTutorialViewState extends MvpViewState<BravebexSearchTutorialView> implements BravebexSearchTutorialView {
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        BravebexSearchTutorialViewState.ShowErrorResCommand command = new BravebexSearchTutorialViewState.ShowErrorResCommand(messageRes);
        // The command is queued before the null or empty check, so the call survives with no view
        // attached.
        this.mViewCommands.beforeApply(command);
        Set<BravebexSearchTutorialView> viewSet = this.mViews;
        // With no view attached, both the loop and afterApply are skipped.
        if(viewSet != null && !viewSet.isEmpty()) {
            for (BravebexSearchTutorialView item : this.mViews) {
                item.showToastFromResource(messageRes);
            }

            // Called once after all attached mViews have run the call.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        BravebexSearchTutorialViewState.ShowErrorMessageCommand command = new BravebexSearchTutorialViewState.ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<BravebexSearchTutorialView> viewSet = this.mViews;
        // Example: with no view attached, showToast("a") then showToast("b") queues one
        // ShowErrorMessageCommand holding "b", which a later view gets on replay.
        if(viewSet != null && !viewSet.isEmpty()) {
            for (BravebexSearchTutorialView item : this.mViews) {
                item.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<BravebexSearchTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // The tag matches ShowErrorResCommand's, but replacement goes by class, so one string
            // toast and one resource toast can be queued together.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BravebexSearchTutorialView viewImpl) {
            viewImpl.showToast(this.message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<BravebexSearchTutorialView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(BravebexSearchTutorialView viewImpl) {
            viewImpl.showToastFromResource(this.messageRes);
        }
    }
}
