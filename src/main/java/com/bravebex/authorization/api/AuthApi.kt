/*
 * Retrofit interface whose endpoints are all POST calls returning an RxJava Single of SessionData.
 * Each endpoint that takes a body uses one AuthApiRequests type, and the Firebase register and
 * login calls share FirebaseRequest.
 */
package com.bravebex.authorization.api

import com.bravebex.authorization.common.data.SessionData

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Api for user authorization.
 */
interface AuthApi {
    /**
     * This is the only endpoint here that sends no body. The leading slash makes Retrofit resolve
     * each path from the host root, ignoring any path in the base URL.
     */
    @POST("/v2/register/bravebex")
    fun registerAccount(): Single<SessionData>

    @POST("/v2/auth/google")
    fun loginGoogle(@Body body: AuthApiRequests.GoogleRequest): Single<SessionData>

    @POST("/v2/auth/bravebex")
    fun loginAccount(@Body body: AuthApiRequests.BravebexRequest): Single<SessionData>

    @POST("/v2/register/firebase")
    fun registerFirebase(@Body body: AuthApiRequests.FirebaseRequest): Single<SessionData>

    @POST("/v2/auth/firebase")
    fun loginFirebase(@Body body: AuthApiRequests.FirebaseRequest): Single<SessionData>

    @POST("/v2/auth/facebook")
    fun loginFacebook(@Body body: AuthApiRequests.FacebookRequest): Single<SessionData>

    /**
     * Returns SessionData, just like the login calls.
     */
    @POST("/v2/users/me/providers")
    fun addProvider(@Body body: AuthApiRequests.ProviderRequest): Single<SessionData>
}
