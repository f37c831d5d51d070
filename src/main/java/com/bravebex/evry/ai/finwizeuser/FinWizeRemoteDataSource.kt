/*
 * Wraps SummaryAiService for the user endpoints; each method returns the service's Single as it
 * is, so any request error reaches the caller unchanged.
 */
package com.bravebex.evry.ai.finwizeuser

import api.SummaryAiService

import com.bravebex.evry.ai.finwizeuser.model.FinWizeSubscriptionPostData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUserPostData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUserResponse
import com.bravebex.evry.ai.finwizeuser.model.UpdateLocaleRequest
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode

import io.reactivex.Single

import java.util.Locale

class FinWizeRemoteDataSource(
    private val summaryApi: SummaryAiService,
) {
    fun postUser(): Single<FinWizeUser> {
        // The default locale is read on each call, so a changed system locale is sent with the
        // next postUser.
        val language = Locale.getDefault().lowerLanguageCode
        val country = Locale.getDefault().lowerCountryCode

        // The third field is the same fixed string on every create-or-update request.
        return summaryApi.createOrUpdateFinWizeUser(FinWizeUserPostData(language, country, "wizebrowser"))
    }

    /**
     * Returns the user straight from the service; nothing here stores it.
     */
    fun postSubscription(data: FinWizeSubscriptionPostData): Single<FinWizeUser> {
        return summaryApi.postFinWizeSubscription(data)
    }

    /**
     * Emits the response wrapper; callers take its user field.
     */
    fun getUser(): Single<FinWizeUserResponse> = summaryApi.getFinWizeUser()

    fun postLocaleUpdate(request: UpdateLocaleRequest): Single<FinWizeUserResponse> = summaryApi.updateFinWizeUserLocale(request)
}
