/*
 * Posts a user activity to the backend through postSleepMoneyActivity and returns the raw response
 * body as a Single.
 */
package useractivity

import api.EvryApi
import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Single
import okhttp3.ResponseBody

class UserActivityRemoteDataSource(private val braveBexApi: EvryApi) {
    fun postUserActivity(userActivity: UserActivityData): Single<ResponseBody> =
        braveBexApi.postSleepMoneyActivity(userActivity)
}
