/*
 * Wraps the Facebook SDK login flow in an RxJava Single and exposes it through PermissionHandler
 * as a Single of the token string. Each request stores its emitter in a single shared callback
 * object and then starts LoginManager's login from a fragment. The SDK only delivers the result
 * once the host forwards onActivityResult here, so that call is required for any Single to
 * complete. The callback is registered with LoginManager at most once per instance.
 */
package com.bravebex.authorization.providers

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.bravebex.authorization.common.AuthErrors
import io.reactivex.Single
import io.reactivex.SingleEmitter
import auth.PermissionHandler

class FacebookAuthProvider : PermissionHandler {
    /**
     * Guards registerLoginCallback so the same callback is not registered again on each login or
     * activity result.
     */
    private var callbackRegistered = false
    private val callbackManager by lazy { CallbackManager.Factory.create() }
    private val loginCallback by lazy { FacebookLoginCallback() }

    private fun registerLoginCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback)
        callbackRegistered = true
    }

    companion object {
        private fun startFacebookLogin(
            provider: FacebookAuthProvider,
            fragment: Fragment,
            permissions: List<String>,
            emitter: SingleEmitter<AccessToken>
        ) {
            // The emitter is set before login starts, so a later request replaces it and only the
            // most recent subscriber gets the outcome.
            provider.loginCallback.setEmitter(emitter)
            if (!provider.callbackRegistered) provider.registerLoginCallback()
            LoginManager.getInstance()
                .logIn(fragment, permissions)
        }
    }
    
    private fun createLoginSingle(
        fragment: Fragment,
        permissions: List<String>
    ): Single<AccessToken> =
        Single.create { emitter -> startFacebookLogin(this, fragment, permissions, emitter) }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only Facebook login results are forwarded. Registering here also covers a result that
        // arrives before this instance has started any login.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            if (!callbackRegistered) registerLoginCallback()
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun requestPermissions(
        fragment: Fragment,
        permissions: MutableList<String>
    ): Single<String> =
        createLoginSingle(fragment, permissions)
            .map { it.token }

    private class FacebookLoginCallback : FacebookCallback<LoginResult> {
        /**
         * Stays null until a login starts; a result arriving first is dropped by the safe calls
         * below.
         */
        private var emitter: SingleEmitter<AccessToken>? = null

        override fun onSuccess(loginResult: LoginResult) {
            emitter?.onSuccess (loginResult.accessToken)
        }

        override fun onCancel() {
            emitter?.onError (AuthErrors.FacebookErrors.SignInCanceledException())
        }

        override fun onError(exception: FacebookException) {
            // Only an authorization exception with exactly this message becomes
            // NoInternetConnectionException; every other error passes through unchanged.
            if (exception is FacebookAuthorizationException && exception.message == "net::ERR_INTERNET_DISCONNECTED"){
                emitter?.onError (AuthErrors.NoInternetConnectionException())
            } else  {
                emitter?.onError (exception)
            }
        }

        fun setEmitter(emitter: SingleEmitter<AccessToken>?) {
            this.emitter = emitter
        }
    }
}
