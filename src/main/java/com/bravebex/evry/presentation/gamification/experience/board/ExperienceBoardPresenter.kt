/*
 * Presents the experience board. On first attach it subscribes to whether a level reward is
 * available, caches the reported level and toggles the view's reward button. Each click handler
 * except help runs an Rx stream on the shared schedulers and navigates with the router on
 * emission. The guide handler waits for a result from a screen keyed by a fresh UUID and branches
 * on the BoardResult. The collectibilities handler resolves the user id for a profile screen. The
 * level-reward handler builds a LevelRewardScreen from the emitted reward plus the cached level.
 */
package com.bravebex.evry.presentation.gamification.experience.board

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.GuideScreen
import com.bravebex.evry.navigation.LevelRewardScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.gamification.experience.base.BaseExperiencePresenter
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class ExperienceBoardPresenter(
    private val router: Router,
    private val experienceInterator: ExperienceInterator,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    gamificationInteractor: GamificationInteractor,
    userProfileInteractor: UserProfileInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseExperiencePresenter<ExperienceBoardView>(
    router,
    screensInteractor,
    experienceInterator,
    userProfileInteractor,
    gamificationInteractor,
    schedulers,
    errorHandler
) {

    /**
     * Stays 0 until observeIfLevelForRewardAvailable first emits. It is sent as previousLevel, so a reward
     * opened before that reports level 0.
     */
    private var currentLevel: Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        experienceInterator
            .observeIfLevelForRewardAvailable()
            .withDefaults(schedulers)
            .subscribeWithGlobal {
                // The second value of the pair is the level kept for onLevelRewardClicked. The
                // first value decides whether the reward button is visible.
                currentLevel = it.second
                viewState.setLevelForRewardVisibility(it.first)
            }
    }

    fun onGuideClicked() {
        // The same code goes both to navigateForResult and into GuideScreen, which ties the
        // returned result to this request. A fresh value on each click keeps separate requests
        // apart.
        val resultCode = UUID.randomUUID().toString()
        screensInteractor
            .navigateForResult(resultCode, GuideScreen(resultCode))
            .withDefaults(schedulers)
            .subscribeWithGlobal { result ->
                when (result) {
                    // Guide opens the guide screens. Redeem switches to the redeem tab, passing
                    // false.
                    BoardResult.Guide ->
                        router.navigate(AppScreens.GuideScreens)
                    BoardResult.Redeem ->
                        router.navigate(TabScreens.RedeemScreen(false))
                }
            }
    }

    fun onHelpClicked() {
        router.navigate(AppScreens.Help)
    }

    fun onCollectibilitiesClicked() {
        // A new subscription is made on every click, and the handler navigates on every emission.
        // If observeUserId emits more than once, the profile screen opens again.
        profileInteractor
            .observeUserId()
            .withDefaults(schedulers)
            .subscribeWithGlobal {
                router.navigate(screensInteractor.getProfileScreen(it))
            }
    }

    fun onLevelRewardClicked() {
        experienceInterator
            .observeLevelReward()
            .withDefaults(schedulers)
            .subscribeWithGlobal {
                // Details may be null. In that case id, rewardType and value all come from
                // toStringOrEmpty applied to null rather than failing.
                val details = it.details()
                router.navigate(
                    LevelRewardScreen(
                        previousLevel = currentLevel,
                        currentLevel = it.level(),
                        id = details?.id().toStringOrEmpty(),
                        rewardType = details?.type().toStringOrEmpty(),
                        value = details?.value().toStringOrEmpty()
                    )
                )
            }
    }
}
