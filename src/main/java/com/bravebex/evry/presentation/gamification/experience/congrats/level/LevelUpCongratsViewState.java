/*
 * Turns each showRewards call into a ShowRewardsCommand and applies it to every attached view. It
 * also records the command so that a view attaching later replays it. The Provider gives a fresh
 * view state on each request.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/** Hands showRewards to the attached views and keeps it for a view that attaches later. */
public class LevelUpCongratsViewState extends MvpViewState<LevelUpCongratsView> implements LevelUpCongratsView {

    @Override
    public void showRewards(int level, int coinsReward, String achievementTitle, String achievementDescription,
            String achievementIconUrl) {
        ShowRewardsCommand command = new ShowRewardsCommand(level, coinsReward, achievementTitle,
                achievementDescription, achievementIconUrl);
        // The command is queued before any view is checked, so it is kept even when no view is
        // attached.
        mViewCommands.beforeApply(command);
        // With no views, the command is not applied now and afterApply is skipped; a view that
        // attaches later receives it from the queue.
        if (mViews != null && !mViews.isEmpty()) {
            for (LevelUpCongratsView view : mViews) {
                command.apply(view);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowRewardsCommand extends ViewCommand<LevelUpCongratsView> {
        private final int level;
        private final int coinsReward;
        private final String achievementTitle;
        private final String achievementDescription;
        private final String achievementIconUrl;

        ShowRewardsCommand(int level, int coinsReward, String achievementTitle, String achievementDescription,
                String achievementIconUrl) {
            // AddToEndSingleStrategy keeps only the latest command tagged showRewards. A second
            // call drops the first one from the queue, so a reattaching view sees only the newest
            // rewards.
            super("showRewards", AddToEndSingleStrategy.class);
            this.level = level;
            this.coinsReward = coinsReward;
            this.achievementTitle = achievementTitle;
            this.achievementDescription = achievementDescription;
            this.achievementIconUrl = achievementIconUrl;
        }

        @Override
        public void apply(LevelUpCongratsView mvpView) {
            mvpView.showRewards(level, coinsReward, achievementTitle, achievementDescription, achievementIconUrl);
        }
    }

    /** A new view state for each presenter. */
    public static class Provider extends com.arellomobile.mvp.ViewStateProvider {
        @Override
        public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
            return new LevelUpCongratsViewState();
        }
    }
}
