/*
 * Sits between the presenter and SpacesListSaveView. Each view call is wrapped in a ViewCommand
 * and passed through execute, which queues it in Moxy's command list and applies it to every
 * attached view. The loading, spaces-list and progress calls use AddToEndSingleStrategy, so the
 * latest of each is kept and replayed when a view attaches. Messages and toasts use
 * OneExecutionStateStrategy and run at most once.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import space.model.SpaceItemWrapper;

/**
 * Records each call as a command and forwards it to the attached views.
 */
public class SpacesListSaveViewState extends MvpViewState<SpacesListSaveView> implements SpacesListSaveView {
    private void execute(ViewCommand<SpacesListSaveView> command) {
        // beforeApply runs first, so the command is queued even when no view is attached; Moxy
        // replays the queue to a view that attaches later.
        mViewCommands.beforeApply(command);
        // With no views, afterApply is skipped, so a one-shot message stays queued until a view
        // receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SpacesListSaveView view : mViews) {
            command.apply(view);
        }
        // afterApply lets the command's strategy remove what must not replay, such as a toast that
        // has already been shown.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        execute(new ViewCommand<SpacesListSaveView>("showLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.showLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        execute(new ViewCommand<SpacesListSaveView>("hideLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void showSpaces(@NotNull List<SpaceItemWrapper> items, int total, boolean isInSpaceProcessing) {
        execute(new ViewCommand<SpacesListSaveView>("showSpaces", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.showSpaces(items, total, isInSpaceProcessing);
            }
        });
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        execute(new ViewCommand<SpacesListSaveView>("setProgressVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.setProgressVisible(isVisible);
            }
        });
    }

    @Override
    public void showMessage(@StringRes int resourceId, @NotNull String tag) {
        // A one-shot command: once shown, the message does not come back when the screen is
        // re-created.
        execute(new ViewCommand<SpacesListSaveView>("showMessage", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.showMessage(resourceId, tag);
            }
        });
    }

    @Override
    public void showToastFromResource(@StringRes int resourceId) {
        // The toast commands carry the tag showError, not the name of their method.
        execute(new ViewCommand<SpacesListSaveView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.showToastFromResource(resourceId);
            }
        });
    }

    @Override
    public void showToast(@NotNull String message) {
        execute(new ViewCommand<SpacesListSaveView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SpacesListSaveView view) {
                view.showToast(message);
            }
        });
    }
}
