/*
 * Lets the offers tutorial presenter send toasts and a request to open usage access settings
 * whether or not a view is attached. Each of the three methods queues a command in the inherited
 * mViewCommands, calls every view in mViews, and runs afterApply only if a view was present.
 * Commands use AddToEndSingleStrategy, so the queue keeps just the newest command of each class.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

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
public class OffersTutorialViewState extends MvpViewState<OffersTutorialView> implements OffersTutorialView {
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        OffersTutorialViewState.ShowErrorResCommand command = new OffersTutorialViewState.ShowErrorResCommand(messageRes);
        // The command is queued before mViews is checked, so with a null or empty set the call is
        // still kept for the next view to attach.
        this.mViewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.mViews;
        // Example: showToastFromResource(r1) then showToastFromResource(r2) with no view attached
        // leaves one ShowErrorResCommand holding r2.
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.mViews) {
                item.showToastFromResource(messageRes);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        OffersTutorialViewState.ShowErrorMessageCommand command = new OffersTutorialViewState.ShowErrorMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.mViews) {
                item.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openUsageAccessSettings() {
        // The command stays queued, so a view that attaches later is also asked to open the
        // settings screen when the queue is replayed.
        OffersTutorialViewState.ShowAccessUsageSettingsCommand command = new OffersTutorialViewState.ShowAccessUsageSettingsCommand();
        this.mViewCommands.beforeApply(command);
        Set<OffersTutorialView> viewSet = this.mViews;
        if(viewSet != null && !viewSet.isEmpty()) {
            for (OffersTutorialView item : this.mViews) {
                item.openUsageAccessSettings();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<OffersTutorialView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            // This command has the same tag as ShowErrorResCommand, but the strategy replaces by
            // command class, so a string toast and a resource toast can both wait in the queue.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.showToast(this.message);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<OffersTutorialView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            super("showError", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.showToastFromResource(this.messageRes);
        }
    }

    public class ShowAccessUsageSettingsCommand extends ViewCommand<OffersTutorialView> {
        ShowAccessUsageSettingsCommand() {
            super("showAccessUsageSettings", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OffersTutorialView viewImpl) {
            viewImpl.openUsageAccessSettings();
        }
    }
}
