/*
 * Exposes experience, level and leaderboard data by wrapping ExperienceRepository and joining it
 * with coin, sleep-money profile and startup-popup state. Most methods forward a repository call
 * unchanged. The two reward checks and the leaderboard merge combine several streams with
 * combineLatest, after moving each stream onto the main-thread scheduler so their combiners run
 * there. Both reward checks work out the current level from the level configs and total
 * experience, then look that level up in the profile's levelRewards map. The popup variant also
 * asks StartupActionsInteractor whether that level's popup was already shown.
 */
package com.bravebex.evry.interactions.gamification.experience

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.presentation.gamification.LeaderboardItem
import com.bravebex.evry.presentation.gamification.LeaderboardMerger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair
import model.LevelRewardsDefaults
import model.SleepMoneyProfile
import levels.ExperienceLevels
import com.bravebex.evry.model.remote.v4.LevelConfig
import levels.LevelReward

class ExperienceInterator(
    private val coinsInteractor: UserCoinsInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val experienceRepository: ExperienceRepository,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val schedulers: SchedulerProvider
) {

    /**
     * Requests the [LevelReward], then refreshes coins and the sleep money profile before emitting it.
     */
    fun observeLevelReward(): Single<LevelReward> {
        // The coins refresh and the profile load start only after getLevelReward succeeds, and
        // they run one after the other. The loaded profile value is dropped and the earlier reward
        // is emitted instead. An error from either step fails the whole Single, so no reward is
        // emitted.
        return experienceRepository.getLevelReward()
            .flatMap { levelReward ->
                coinsInteractor.refresh()
                    .andThen(sleepMoneyInteractor.loadProfile())
                    .flatMap { levelReward.toSingle() }
            }
    }

    fun observeLevelUpEvents(): Completable {
        return experienceRepository.observeLevelUps()
    }

    /**
     * Get all available level configurations.
     */
    fun observeLevelConfigs(): Single<List<LevelConfig>> {
        return experienceRepository.getLevelConfigs()
    }

    /**
     * Get latest user experience.
     */
    fun observeTotalExperience(): Single<Int> {
        return experienceRepository.getUserExperience()
    }

    fun observeLevelSync(): Completable {
        return experienceRepository.loadLevelConfigs()
    }

    fun observeLeaderSync(): Completable {
        return experienceRepository.loadLeaders()
    }

    fun observeIfLevelForRewardAvailable(): Observable<Pair<Boolean, Int>> {
        // combineLatest emits on the thread of whichever source emitted last, so each input is
        // moved to the main thread to keep the combiner and subscribers there.
        val levelConfigs: Observable<List<LevelConfig>> = experienceRepository
            .getLevelConfigsStream()
            .observeOn(schedulers.mainThread())

        val totalExperience: Observable<Int> = experienceRepository.getUserExperienceStream()
            .observeOn(schedulers.mainThread())

        // combineLatest waits until every source has emitted once, so starting with the empty
        // default lets a result appear before the profile loads.
        val userLevelRewards: Observable<Map<Int, Long>> = sleepMoneyInteractor
            .observeProfile()
            .map(SleepMoneyProfile::levelRewards)
            .startWith(LevelRewardsDefaults.empty())
            .observeOn(schedulers.mainThread())

        return Observable.combineLatest(
            levelConfigs,
            totalExperience,
            userLevelRewards
        ) { configs: List<LevelConfig>, experience: Int, levelRewards: Map<Int, Long> ->
            val currentLevel: Int = ExperienceLevels.getLevel(configs, experience)
            // !== compares identity, so only the very object from startWith counts as not loaded,
            // and while that object is current the result is false. Example: at level 3 with
            // rewards keyed 1 and 2, the result is Pair(true, 3). If key 3 is present, or the
            // level is 0, the first value is false.
            val isRewardAvailable = currentLevel > 0
                    && levelRewards !== LevelRewardsDefaults.empty()
                    && levelRewards[currentLevel] == null

            Pair(isRewardAvailable, currentLevel)
        }
    }

    fun observeRewardPopup(): Observable<Pair<Boolean, Int>> {
        val levelConfigs: Observable<List<LevelConfig>> = experienceRepository
            .getLevelConfigsStream()
            .observeOn(schedulers.mainThread())

        val totalExperience: Observable<Int> = experienceRepository.getUserExperienceStream()
            .observeOn(schedulers.mainThread())

        val userLevelRewards: Observable<Map<Int, Long>> = sleepMoneyInteractor
            .observeProfile()
            .map { it.levelRewards }
            .startWith(LevelRewardsDefaults.empty())
            .observeOn(schedulers.mainThread())

        return Observable.combineLatest(
            levelConfigs,
            totalExperience,
            userLevelRewards
        ) { configs: List<LevelConfig>, experience: Int, levelRewards: Map<Int, Long> ->
            val currentLevel: Int = ExperienceLevels.getLevel(configs, experience)

            Pair(currentLevel, levelRewards)
        }.switchMapSingle { levelAndRewards ->
            val currentLevel = levelAndRewards.first
            val userLevelRewards = levelAndRewards.second

            // switchMapSingle drops a pending lookup when a newer level or rewards map arrives, so
            // only the result for the latest combination is emitted. An error from the lookup ends
            // the stream.
            startupActionsInteractor.observeLevelPopupShown(currentLevel)
                .map { isShown ->
                    val isRewardAvailable = currentLevel > 0
                            && userLevelRewards !== LevelRewardsDefaults.empty()
                            && userLevelRewards[currentLevel] == null
                            && !isShown

                    Pair(isRewardAvailable, currentLevel)
                }
        }
    }

    /**
     * Emits a merged list once both streams have emitted, and again whenever either one changes.
     */
    fun observeLeaderRanks(): Observable<List<LeaderboardItem>> {
        return Observable.combineLatest(
            experienceRepository.getLevelConfigsStream().observeOn(schedulers.mainThread()),
            experienceRepository.getLeaders().observeOn(schedulers.mainThread())
        ) { configs, leaders ->
            LeaderboardMerger.merge(leaders, configs)
        }
    }

    /**
     * Get stream of all available [LevelConfig] items.
     */
    fun observeLevelConfigList(): Observable<List<LevelConfig>> {
        // No observeOn is applied here, unlike the combined streams, so values arrive on whatever
        // thread the repository emits on.
        return experienceRepository.getLevelConfigsStream()
    }

    /**
     * Get stream of the latest user experience.
     */
    fun observeExperience(): Observable<Int> = experienceRepository.getUserExperienceStream()
}
