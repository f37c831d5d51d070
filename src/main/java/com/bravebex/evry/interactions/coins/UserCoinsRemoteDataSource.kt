/*
 * Wraps two API calls: posting a coin activity and reading the coin balance.
 */
package com.bravebex.evry.interactions.coins

import api.EvryApi
import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException

class UserCoinsRemoteDataSource(
    private val braveBexApi: EvryApi
) {
    fun postUserActivity(userActivity: UserActivityData): Single<ResponseBody> {
        return braveBexApi.postSleepMoneyActivity(userActivity)
    }

    /**
     * A null from body()?.coins, as a failed response's body gives, fails the Single with an
     * HttpException built from that response.
     */
    fun getCoins(): Single<Int> = braveBexApi.getSleepMoneyStatus().map { response ->
        response.body()?.coins ?: throw HttpException(response)
    }
}
