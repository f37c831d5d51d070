package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.AddToEndSingleStrategy2;

/**
 * Records each view call as a command for views attached later, and forwards it at once to views
 * already attached.
 */
public class OffersTutorialViewState extends MvpViewState<OffersTutorialView> implements OffersTutorialView {
    @Override
    public void showError(@StringRes int messageRes) {
        OffersTutorialViewState.ShowErrorResCommand command = new OffersTutorialViewState.ShowErrorResCommand(messageRes);
        // Queued before the view check, so the command survives when no view is attached.
        this.viewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.views;
        // A null or empty view set means no view is called and afterApply is skipped.
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.views) {
                item.showError(messageRes);
            }

            // Called once after every attached view has run the call.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(@NotNull String message) {
        OffersTutorialViewState.ShowErrorMessageCommand command = new OffersTutorialViewState.ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.views) {
                item.showError(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAccessUsageSettings() {
        OffersTutorialViewState.ShowAccessUsageSettingsCommand command = new OffersTutorialViewState.ShowAccessUsageSettingsCommand();
        this.viewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.views;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.views) {
                item.showAccessUsageSettings();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Inner class; each command keeps a reference to this view state.
     */
    public class ShowErrorMessageCommand extends ViewCommand<OffersTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // Uses the same "showError" tag as ShowErrorResCommand.
            super("showError", AddToEndSingleStrategy2.class);
            this.message = message;
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.showError(this.message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<OffersTutorialView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Uses the same "showError" tag as ShowErrorMessageCommand.
            super("showError", AddToEndSingleStrategy2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.showError(this.messageRes);
        }
    }

    public class ShowAccessUsageSettingsCommand extends ViewCommand<OffersTutorialView> {
        ShowAccessUsageSettingsCommand() {
            super("showAccessUsageSettings", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.showAccessUsageSettings();
        }
    }
}
