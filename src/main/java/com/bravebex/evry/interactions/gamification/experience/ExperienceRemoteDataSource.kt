/*
 * Wraps the remote API for the leaderboard, level configs, user experience and user info, each as
 * a Single. Only the leaderboard and experience calls reshape the API response.
 */
package com.bravebex.evry.interactions.gamification.experience

import api.EvryApi
import model.LeaderEntry
import io.reactivex.Single
import com.bravebex.evry.model.remote.v4.LevelConfig
import model.UserInfo

class ExperienceRemoteDataSource(
    private val braveBexApi: EvryApi
) {
    fun loadLeaderBoard(): Single<List<LeaderEntry>> =
        braveBexApi.getLeaderboard().map { response ->
            // The current user is appended after the leaders and flagged as such
            val list = response.leaders.toMutableList()
            // With no leaders the list holds only the current user, and a user already among the
            // leaders appears a second time.
            list.add(response.currentUser.copy(isCurrentUser = true))
            list
        }

    fun getLevelConfigs(): Single<List<LevelConfig>> =
        braveBexApi.getLevelConfigs()

    fun loadUserExperience(): Single<Int> =
        braveBexApi.getUserExperience().map { response ->
            response.body()?.experience
        }

    fun getUserInfo(): Single<UserInfo> =
        braveBexApi.getUserInfo()

}
