/*
 * Wraps each openChromeSettings call in a command and passes it through Moxy's view state.
 * beforeApply hands the command to the queue, the command then runs on every attached view, and
 * afterApply follows only when at least one view ran it. Under OneExecutionStateStrategy, a
 * command applied that way is dropped. A command issued with no view attached stays queued and
 * runs once when a view attaches.
 */
package com.bravebex.evry.presentation.disablechrome;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Hands openChromeSettings to the attached views, or keeps it for the next view to attach. */
public class DisableChromeTutorialViewState extends MvpViewState<DisableChromeTutorialView>
        implements DisableChromeTutorialView {

    @Override
    public void openChromeSettings() {
        OpenChromeSettingsCommand command = new OpenChromeSettingsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DisableChromeTutorialView view : mViews) {
                view.openChromeSettings();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class OpenChromeSettingsCommand extends ViewCommand<DisableChromeTutorialView> {
        OpenChromeSettingsCommand() {
            super("openChromeSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DisableChromeTutorialView mvpView) {
            mvpView.openChromeSettings();
        }
    }

    /** A new view state for each presenter. */
    public static class Provider extends com.arellomobile.mvp.ViewStateProvider {
        @Override
        public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
            return new DisableChromeTutorialViewState();
        }
    }
}
