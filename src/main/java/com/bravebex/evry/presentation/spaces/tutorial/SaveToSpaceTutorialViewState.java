/*
 * Sits between the presenter and SaveToSpaceTutorialView. Each call becomes a ViewCommand that
 * execute queues in Moxy's command list and applies to every attached view. initTutorial uses
 * AddToEndSingleStrategy, so a view that attaches later is set up again with the latest mode.
 * expandPanel and the toasts use OneExecutionStateStrategy and run only once.
 */
package com.bravebex.evry.presentation.spaces.tutorial;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import org.jetbrains.annotations.NotNull;

import app.settings.BrowserMode;

/**
 * Records each call as a command and forwards it to the attached views.
 */
public class SaveToSpaceTutorialViewState extends MvpViewState<SaveToSpaceTutorialView> implements SaveToSpaceTutorialView {
    private void execute(ViewCommand<SaveToSpaceTutorialView> command) {
        // Queued before the views are checked, so a command issued while no view is attached
        // reaches the next view that attaches.
        mViewCommands.beforeApply(command);
        // With no views, afterApply is skipped and the command stays queued, including a one-shot
        // expandPanel.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SaveToSpaceTutorialView view : mViews) {
            command.apply(view);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void expandPanel() {
        // One-shot: a re-created view does not expand the panel again.
        execute(new ViewCommand<SaveToSpaceTutorialView>("expandPanel", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SaveToSpaceTutorialView view) {
                view.expandPanel();
            }
        });
    }

    @Override
    public void initTutorial(@NotNull BrowserMode mode) {
        // Kept for replay: only the latest mode survives, so a re-created view is set up with the
        // mode it last received.
        execute(new ViewCommand<SaveToSpaceTutorialView>("initTutorial", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SaveToSpaceTutorialView view) {
                view.initTutorial(mode);
            }
        });
    }

    @Override
    public void showToastFromResource(@StringRes int resourceId) {
        execute(new ViewCommand<SaveToSpaceTutorialView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SaveToSpaceTutorialView view) {
                view.showToastFromResource(resourceId);
            }
        });
    }

    @Override
    public void showToast(@NotNull String message) {
        execute(new ViewCommand<SaveToSpaceTutorialView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SaveToSpaceTutorialView view) {
                view.showToast(message);
            }
        });
    }
}
