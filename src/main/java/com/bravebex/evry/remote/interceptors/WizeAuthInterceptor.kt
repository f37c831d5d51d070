package com.bravebex.evry.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor of the authenticated clients. It holds no token source of its own, so the
 * call goes on as it is; the network interceptors after it add the tokens.
 */
class WizeAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
