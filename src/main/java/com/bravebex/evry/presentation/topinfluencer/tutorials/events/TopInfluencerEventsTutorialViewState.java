/*
 * Wraps onDismiss in a one-shot command. Views attached now are dismissed at once, and otherwise
 * the command waits in Moxy's queue. The nested Provider gives each presenter a fresh instance.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.events;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Hands onDismiss to the attached views, or keeps it for the next view to attach. */
public class TopInfluencerEventsTutorialViewState extends MvpViewState<TopInfluencerEventsTutorialView>
        implements TopInfluencerEventsTutorialView {

    @Override
    public void onDismiss() {
        OnDismissCommand command = new OnDismissCommand();
        // Queued first, so a dismiss issued while nothing is attached still reaches the next view.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (TopInfluencerEventsTutorialView view : mViews) {
                // Calls the view directly, which does the same as OnDismissCommand.apply.
                view.onDismiss();
            }
            // Only after delivery: the one-shot strategy then drops the command, so a view that
            // attaches later is not dismissed again.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The command Moxy replays to a view that attaches while it is still queued.
     */
    public class OnDismissCommand extends ViewCommand<TopInfluencerEventsTutorialView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopInfluencerEventsTutorialView mvpView) {
            mvpView.onDismiss();
        }
    }

    /** A new view state for each presenter. */
    public static class Provider extends com.arellomobile.mvp.ViewStateProvider {
        @Override
        public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
            return new TopInfluencerEventsTutorialViewState();
        }
    }
}
