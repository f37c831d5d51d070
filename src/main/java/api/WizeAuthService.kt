/*
 * Declares one Retrofit POST that sends WizeAuthRequestData to exchange a token and emits the
 * WizeAuthResponse once.
 */
package api

import com.bravebex.evry.ai.wizeuser.WizeAuthRequestData
import com.bravebex.evry.ai.wizeuser.WizeAuthResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface WizeAuthService {

    @POST("/auth/exchange-token")
    fun exchangeAuthToken(@Body requestData: WizeAuthRequestData): Single<WizeAuthResponse>
}
