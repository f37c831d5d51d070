/*
 * Implements the remote auth source by wrapping each token in its matching request object and
 * handing it to the API, returning that Single as is; only session restore remaps an error.
 */
package app.auth.repository

import com.bravebex.authorization.api.AuthApi
import com.bravebex.authorization.api.AuthApiRequests
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.authorization.common.data.SessionData
import io.reactivex.Single
import retrofit2.HttpException

open class AuthRepositoryImpl(
    private val bravebexAuthApi: AuthApi,
) : AuthRemoteDataSource {
    /**
     * Calls registerAccount, not a login endpoint, to get the session.
     * The backend's 419 (the app is outdated) becomes AppOutdatedException: the onboarding shows the
     * upgrade screen for it.
     */
    override fun restoreSession(): Single<SessionData> {
        // onErrorResumeNext swaps out only an HTTP 419; any other failure, whether a different
        // HTTP code or a non-HTTP error, is re-emitted unchanged.
        return bravebexAuthApi.registerAccount()
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is HttpException && error.code() == 419) AuthErrors.AppOutdatedException() else error)
            }
    }

    override fun loginWithAccountToken(bravebexToken: String): Single<SessionData> {
        return bravebexAuthApi.loginAccount(AuthApiRequests.BravebexRequest(bravebexToken))
    }

    /**
     * Built with the token alone; registerWithFirebase reuses this request type and adds the user
     * name.
     */
    override fun loginWithFirebase(firebaseToken: String): Single<SessionData> {
        return bravebexAuthApi.loginFirebase(AuthApiRequests.FirebaseRequest(firebaseToken))
    }

    override fun loginWithFacebook(fbAccessToken: String): Single<SessionData> {
        return bravebexAuthApi.loginFacebook(AuthApiRequests.FacebookRequest(fbAccessToken))
    }

    override fun loginWithGoogle(googleToken: String): Single<SessionData> {
        return bravebexAuthApi.loginGoogle(AuthApiRequests.GoogleRequest(googleToken))
    }

    override fun addProvider(
        providerName: String,
        providerToken: String,
        userName: String?,
    ): Single<SessionData> {
        // Fields go in as received, so a null userName reaches the request as null.
        return bravebexAuthApi.addProvider(
            AuthApiRequests.ProviderRequest(
                providerName,
                providerToken,
                userName,
            )
        )
    }

    override fun registerWithFirebase(username: String, firebaseToken: String): Single<SessionData> {
        // The request takes the token first and the username second, the reverse of this method's
        // parameters.
        return bravebexAuthApi.registerFirebase(AuthApiRequests.FirebaseRequest(firebaseToken, username))
    }
}
