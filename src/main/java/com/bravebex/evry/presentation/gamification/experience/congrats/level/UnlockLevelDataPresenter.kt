/*
 * Drives the unlock-level view. On first attach, it watches whether a level reward is available
 * and closes the view when none is. loadLevel stores the level and writes it as the startup
 * counter; claimReward then fetches the reward, navigates to RewardScreen with the stored level,
 * and closes the view. Because claimReward reads the stored field, it uses 0 unless loadLevel ran
 * first.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.RewardScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class UnlockLevelDataPresenter(
    private val router: Router,
    private val experienceInterator: ExperienceInterator,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<UnlockLevelDataView>(errorHandler) {
    /**
     * This stays 0 until loadLevel sets it.
     */
    private var level: Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        experienceInterator.observeIfLevelForRewardAvailable()
            .withDefaults(schedulers)
            .subscribeWithGlobal { (isRewardAvailable, _) ->
                if (!isRewardAvailable) {
                    viewState.onClose()
                }
            }
    }

    fun claimReward() {
        experienceInterator.observeLevelReward()
            .withDefaults(schedulers)
            .subscribeSingleSafe { reward ->
                router.navigateTo(
                    screen = RewardScreen(
                        level = level,
                        rewardType = reward.id,
                        title = reward.info?.title.toStringOrEmpty(),
                        description = reward.info?.description.toStringOrEmpty(),
                        iconUrl = reward.info?.iconUrl.toStringOrEmpty()
                    )
                )
                // The view is closed only after the navigation call, and only when the reward
                // arrives through the safe subscription.
                viewState.onClose()
            }
    }

    fun loadLevel(level: Int) {
        this.level = level

        // The level number itself is written as the startup counter; no result is handled beyond
        // the safe subscription.
        startupActionsInteractor.setStartupCounter(level)
            .withDefaults(schedulers)
            .subscribeCompletableSafe()
    }
}
