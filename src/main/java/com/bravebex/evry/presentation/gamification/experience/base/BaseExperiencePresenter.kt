/*
 * Turns the observed experience and the level configuration into view commands for an experience
 * layout, and tracks the user profile for display and navigation. On the first view attach it
 * starts watching experience and levels, starts the level sync, and then starts watching the
 * profile. Every combined emission is turned into a level, the experience needed for the next
 * level, and the progress within the current level. The first emission sets the view directly, a
 * later emission with a different level runs the level-change animation, and any other emission
 * animates an experience gain. The stored level and first-load flag carry state between emissions,
 * and the stored user id is used when opening the profile.
 */
package com.bravebex.evry.presentation.gamification.experience.base

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import levels.ExperienceLevels
import com.bravebex.evry.model.remote.v4.LevelConfig
import io.reactivex.Observable
import com.bravebex.evry.model.local.entity.UserProfile
import routing.Router
import app.core.scheduling.SchedulerProvider

abstract class BaseExperiencePresenter<VS : ExperienceView>(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val experienceInterator: ExperienceInterator,
    private val userProfileInteractor: UserProfileInteractor,
    gamificationInteractor: GamificationInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<VS>(errorHandler) {
    /**
     * This holds the level from the previous emission and is compared with the new one to choose
     * between a level-change and an experience-gain animation.
     */
    protected var level: Int = 0
    /**
     * This stays true only until the first combined emission, so the initial state is shown
     * without any animation.
     */
    private var firstLoad: Boolean = true
    /**
     * This is set from each profile emission and read by openProfile.
     */
    private var userId: String = ""

    open fun startObserving() {
        observeLevelAndExperience()
    }

    private fun observeProfile() {
        // The comparator drops profiles whose id, names, email and relation match the previous
        // one, so changes to other fields do not reload the avatar.
        subscribeObservable(
            userProfileInteractor.observeUserProfile()
                .distinctUntilChanged { profile1, profile2 ->
                    isSameProfile(profile1, profile2)
                }
                .withDefaults(schedulers),
            { userProfile ->
                userId = userProfile.id
                viewState.showProfile(userProfile)
            }
        )
    }

    private fun observeLevelAndExperience() {
        // combineLatest emits only once both experience and the config list have emitted, and
        // after that on every new value from either source.
        subscribeObservable(
            zipExperienceWithLevels(
                experienceInterator.observeExperience().subscribeOn(schedulers.io()),
                experienceInterator.observeLevelConfigList().subscribeOn(schedulers.io())
            )
                .withDefaults(schedulers),
            { (experience, levelConfigList) ->
                val newLevel = ExperienceLevels.getLevel(levelConfigList, experience)
                val newExperience = experience
                // This is the total experience at which the next level starts, worked out from the
                // same config list as newLevel.
                val newLevelExperience = ExperienceLevels.getNextLevelExperience(levelConfigList, newLevel)
                val (progress, maxProgress) = calculateProgress(newLevel, experience, levelConfigList)

                when {
                    firstLoad -> {
                        firstLoad = false
                        level = newLevel
                        viewState.updateLevel(newLevel, newExperience, newLevelExperience)
                        viewState.updateProgress(progress, maxProgress)
                    }
                    // The view is given the new level before the stored level is updated, so the
                    // next emission compares against this level.
                    level != newLevel -> {
                        viewState.animateLevelChange(newLevel, newExperience, newLevelExperience, progress, maxProgress)
                        level = newLevel
                    }
                    else -> {
                        viewState.animateExperienceGain(newLevel, newExperience, newLevelExperience, progress, maxProgress)
                        level = newLevel
                    }
                }
            }
        )
        // The level sync completable is subscribed right after the observation is set up. Any new
        // configs it produces reach the view through the config-list stream.
        loadLevelConfigs()
    }

    private fun loadLevelConfigs() {
        subscribeCompletable(
            experienceInterator.observeLevelSync()
                .withDefaults(schedulers)
        )
    }

    protected fun calculateProgress(
        level: Int,
        experience: Int,
        levelConfigList: List<LevelConfig>
    ): Pair<Int, Int> {
        val levelExperience = ExperienceLevels.getLevelExperience(levelConfigList, level)
        val nextLevelExperience = ExperienceLevels.getNextLevelExperience(levelConfigList, level)
        val maxLevelProgress = nextLevelExperience - levelExperience
        // This simplifies to experience - levelExperience. For example, a level that starts at 100
        // with the next at 250 and experience 180 gives max 150 and progress 150 - 70 = 80.
        val progress = maxLevelProgress - (nextLevelExperience - experience)

        return progress to maxLevelProgress
    }

    /**
     * This uses the id from the latest profile emission, which is stored when the profile observer
     * runs.
     */
    fun openProfile() {
        router.navigateTo(screensInteractor.getProfileScreen(userId))
    }

    companion object {
        private fun isSameProfile(old: UserProfile, new: UserProfile): Boolean {
            return old.id == new.id &&
                    old.username == new.username &&
                    old.firstName == new.firstName &&
                    old.lastName == new.lastName &&
                    old.email == new.email &&
                    old.relation == new.relation
        }

        private fun zipExperienceWithLevels(
            observeExperience: Observable<Int>,
            levelConfigList: Observable<List<LevelConfig>>
        ) = Observable.combineLatest(
            observeExperience,
            levelConfigList
        ) { experience, levelConfigs ->
            experience to levelConfigs
        }
    }

    /**
     * startObserving is open, so a subclass can add more streams. The profile observation is then
     * started separately after it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startObserving()
        observeProfile()
    }
}
