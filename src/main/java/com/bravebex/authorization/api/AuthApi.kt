package com.bravebex.authorization.api

import com.bravebex.authorization.common.data.SessionData

import io.reactivex.y_2

import r4.a_2
import r4.o_2

/**
 * Api for user authorization.
 */
internal interface AuthApi {
    @o_2("/v2/register/bravebex")
    fun registerBravebex(): y_2<SessionData>

    @o_2("/v2/auth/google")
    fun loginGoogle(@a_2 body: AuthApiRequests.GoogleRequest): y_2<SessionData>

    @o_2("/v2/auth/bravebex")
    fun loginBravebex(@a_2 body: AuthApiRequests.BravebexRequest): y_2<SessionData>

    @o_2("/v2/register/firebase")
    fun registerFirebase(@a_2 body: AuthApiRequests.FirebaseRequest): y_2<SessionData>

    @o_2("/v2/auth/firebase")
    fun loginFirebase(@a_2 body: AuthApiRequests.FirebaseRequest): y_2<SessionData>

    @o_2("/v2/auth/facebook")
    fun loginFacebook(@a_2 body: AuthApiRequests.FacebookRequest): y_2<SessionData>

    @o_2("/v2/users/me/providers")
    fun addProvider(@a_2 body: AuthApiRequests.ProviderRequest): y_2<SessionData>
}
