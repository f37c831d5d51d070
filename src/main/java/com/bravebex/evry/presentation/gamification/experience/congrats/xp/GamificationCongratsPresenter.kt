/*
 * Works out and shows how an experience reward moves the user's level. setRewardExperience loads
 * the total experience and the level configs in parallel on the io scheduler and zips them into
 * one pair. From that pair it derives the pre-reward state, shows it, then animates to the
 * post-reward state. startObserving is empty, so nothing updates on its own, and each
 * setRewardExperience call runs one fresh load.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.xp

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.gamification.experience.base.BaseExperiencePresenter
import com.bravebex.evry.presentation.gamification.experience.base.ExperienceView
import io.reactivex.Single
import levels.ExperienceLevels
import com.bravebex.evry.model.remote.v4.LevelConfig
import routing.Router
import app.core.scheduling.SchedulerProvider

class GamificationCongratsPresenter(
    private val experienceInterator: ExperienceInterator,
    private val schedulers: SchedulerProvider,
    userProfileInteractor: UserProfileInteractor,
    gamificationInteractor: GamificationInteractor,
    screensInteractor: ScreensInteractor,
    router: Router,
    errorHandler: ErrorHandler,
) : BaseExperiencePresenter<ExperienceView>(
    router,
    screensInteractor,
    experienceInterator,
    userProfileInteractor,
    gamificationInteractor,
    schedulers,
    errorHandler,
) {
    override fun startObserving() {
    }

    fun setRewardExperience(rewardExperience: Int) {
        // Zip waits for both sources, so the view updates only once both the total and the configs
        // are loaded.
        Single.zip(
            experienceInterator
                .observeTotalExperience()
                .subscribeOn(schedulers.io()),
            experienceInterator
                .observeLevelConfigs()
                .subscribeOn(schedulers.io()),
        ){ experience: Int, levelConfigs: List<LevelConfig> -> experience to levelConfigs }
            .withDefaults(schedulers)
            .subscribeWithGlobal { (experience, levelConfigs) ->
                // The loaded total already includes the reward, so start from the value before it
                val experienceWithoutRewardExperience = experience - rewardExperience
                // Example: a total of 150 with a reward of 30 gives a start value of 120. The
                // level is looked up for 120 here and for 150 below, both against the same
                // configs. A reward larger than the total yields a negative start value, which is
                // passed on unchanged.
                val fromLevelNumber = ExperienceLevels.getLevel(
                    levelConfigs,
                    experienceWithoutRewardExperience,
                )
                val fromMaxLevelExperience = ExperienceLevels.getNextLevelExperience(levelConfigs, fromLevelNumber)
                val (fromLevelProgress, fromNextLevelProgress) = calculateProgress(
                    fromLevelNumber,
                    experienceWithoutRewardExperience,
                    levelConfigs,
                )
                // The view is set to the pre-reward level and progress before either animation
                // starts, so the animation runs from that state to the post-reward values.
                viewState.updateLevel(
                    fromLevelNumber,
                    experienceWithoutRewardExperience,
                    fromMaxLevelExperience,
                )
                viewState.updateProgress(fromLevelProgress, fromNextLevelProgress)
                val toLevelNumber = ExperienceLevels.getLevel(
                    levelConfigs,
                    experience,
                )
                val toMaxLevelExperience = ExperienceLevels.getNextLevelExperience(levelConfigs, toLevelNumber)
                // Stores the post-reward level in the inherited level property before the
                // animation is chosen.
                level = toLevelNumber
                // Only the level numbers are compared, so a gain that ends exactly on the next
                // level's threshold still counts as a level change if getLevel moves it up.
                val levelUpdated =
                    fromLevelNumber != toLevelNumber
                val (toLevelProgress, toNextLevelProgress) = calculateProgress(
                    toLevelNumber,
                    experience,
                    levelConfigs,
                )
                // A changed level number picks animateLevelChange, otherwise
                // animateExperienceGain; both receive the same post-reward arguments.
                if (levelUpdated) {
                    viewState.animateLevelChange(
                        toLevelNumber,
                        experience,
                        toMaxLevelExperience,
                        toLevelProgress,
                        toNextLevelProgress,
                    )
                } else {
                    viewState.animateExperienceGain(
                        toLevelNumber,
                        experience,
                        toMaxLevelExperience,
                        toLevelProgress,
                        toNextLevelProgress,
                    )
                }
            }
    }
}
