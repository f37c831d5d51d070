/*
 * Ensures a signed-in user with a Wize session before work continues. ensureSignedIn emits Idle at
 * once when logged in with a non-empty access token, shows the sign-in sheet when logged out, and
 * otherwise runs completeSignIn. createWizeProfile loads the current profile, builds an auth
 * request from its identifier and email, runs createOrUpdateUser, then hands the request to
 * authWize. completeSignIn emits Idle only after that finishes.
 */
package com.bravebex.evry.ai.wizeuser

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.signin.SigninState
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID

class WizeProfileInteractor(
    private val userProfileInteractor: UserProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val wizeProfileRepository: WizeProfileRepository,
    private val finWizeUserInteractor: FinWizeUserInteractor,
    private val schedulers: SchedulerProvider
) {
    /**
     * An Idle result from the sheet still needs the Wize profile step; other states pass through
     * unchanged, and any non-SigninState value fails the stream.
     */
    private fun mapSignInResult(result: Any): Single<SigninState> {
        return when (result) {
            is SigninState.Idle -> completeSignIn()
            is SigninState -> result.toSingle()
            else -> Single.error(IllegalStateException())
        }
    }

    fun ensureSignedIn(): Single<SigninState> {
        val isLoggedIn = authInteractor.isLoggedIn()
        if (isLoggedIn && !wizeProfileRepository.accessToken
                .isNullOrEmpty()
        ) return SigninState.Idle.toSingle()
        return if (!isLoggedIn) {
            // A fresh random key ties this sheet request to its result.
            val requestKey = UUID.randomUUID().toString()
            screensInteractor
                .showScreen(requestKey, SigninBottomSheetScreen(requestKey))
                .subscribeOn(schedulers.io())
                .flatMap(::mapSignInResult)
        } else completeSignIn()
    }

    private fun completeSignIn(): Single<SigninState> = createWizeProfile().andThen(SigninState.Idle.toSingle())

    /**
     * A missing email becomes an empty string; createOrUpdateUser's result is dropped so the auth
     * request itself reaches authWize.
     */
    fun createWizeProfile(): Completable =
        userProfileInteractor
            .getCurrentUserProfile()
            .map { profile ->
                authInteractor.createWizeAuthRequest(profile.identifier, profile.privateInfo?.email.orEmpty())
            }
            .flatMap { userData ->
                finWizeUserInteractor
                    .createOrUpdateUser()
                    .map { userData }
            }
            .flatMapCompletable(wizeProfileRepository::authWize)
}
