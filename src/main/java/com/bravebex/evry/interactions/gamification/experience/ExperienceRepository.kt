/*
 * Moves experience data between the remote source and two local stores. The load methods fetch
 * from the network and write locally: leaders go to ExperienceLocalDataSource, and level configs
 * go to SettingsLocalDataSource. Most getters read local data, but getUserInfo reads only the
 * network, and getUserExperience fetches from the network and saves locally before emitting.
 */
package com.bravebex.evry.interactions.gamification.experience

import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import model.LeaderEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.bravebex.evry.model.remote.v4.LevelConfig
import model.UserInfo

class ExperienceRepository(
    private val remoteDataSource: ExperienceRemoteDataSource,
    private val localDataSource: ExperienceLocalDataSource,
    private val settingLocalDataSource: SettingsLocalDataSource
) {
    fun getLeaders(): Observable<List<LeaderEntry>> =
        localDataSource.observeLeaders()

    fun getLevelConfigs(): Single<List<LevelConfig>> =
        settingLocalDataSource.getLevelConfigs()

    fun getLevelConfigsStream(): Observable<List<LevelConfig>> =
        settingLocalDataSource.getLevelConfigsStream()

    fun getUserExperience(): Single<Int> =
        remoteDataSource.loadUserExperience()
            .observeOn(settingLocalDataSource.getScheduler()).flatMap { value ->
                settingLocalDataSource.saveUserExperience(value).andThen(value.toSingle())
            }

    fun getUserExperienceStream(): Observable<Int> =
        settingLocalDataSource.getUserExperienceStream()

    fun getUserInfo(): Single<UserInfo> =
        remoteDataSource.getUserInfo()

    /**
     * This changes only the local value; the next getUserExperience call overwrites it with the
     * server value.
     */
    fun resetUserExperience(): Completable =
        settingLocalDataSource.saveUserExperience(0)

    fun loadLeaders(): Completable =
        remoteDataSource.loadLeaderBoard().flatMapCompletable { leaders ->
            localDataSource.replaceLeaders(leaders)
        }

    fun loadLevelConfigs(): Completable =
        remoteDataSource.getLevelConfigs().flatMapCompletable { configs ->
            settingLocalDataSource.saveLevelConfigs(configs.sortedWith(LevelConfigComparator()))
        }

    /**
     * Sorts by level, ascending. Because sortedWith is stable, configs with equal levels keep
     * their fetched order.
     */
    class LevelConfigComparator : Comparator<LevelConfig> {
        override fun compare(a: LevelConfig, b: LevelConfig): Int =
            compareValues(a.level, b.level)
    }
}
