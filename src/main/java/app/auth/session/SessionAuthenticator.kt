/*
 * Stores session data as a Completable, either for the main session or for a provider session.
 */
package app.auth.session

import com.bravebex.authorization.common.data.SessionData
import io.reactivex.Completable

interface SessionAuthenticator {

    fun saveSession(sessionData: SessionData): Completable

    fun saveProviderSession(providerSessionData: SessionData): Completable
}
