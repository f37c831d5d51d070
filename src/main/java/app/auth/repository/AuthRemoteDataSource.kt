/*
 * Declares the remote auth calls, each answering with session data in a Single: restoring a
 * session, logging in by account or third-party token, linking a provider and registering.
 */
package app.auth.repository

import com.bravebex.authorization.common.data.SessionData
import io.reactivex.Single

interface AuthRemoteDataSource {

    fun restoreSession(): Single<SessionData>

    fun loginWithAccountToken(bravebexToken: String): Single<SessionData>

    fun loginWithFirebase(firebaseToken: String): Single<SessionData>

    fun loginWithFacebook(fbAccessToken: String): Single<SessionData>

    fun loginWithGoogle(googleToken: String): Single<SessionData>

    fun addProvider(providerName: String, providerToken: String, userName: String?): Single<SessionData>

    /**
     * Takes username first, whereas addProvider takes userName last.
     */
    fun registerWithFirebase(username: String, firebaseToken: String): Single<SessionData>
}
