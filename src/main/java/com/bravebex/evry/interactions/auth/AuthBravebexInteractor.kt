/*
 * Signs a user in through several token kinds and removes local user state on logout. Each sign-in
 * path either attaches a provider session to the current account or exchanges a token for a
 * session, stores it, sets the profile and then reloads providers through completion. The checks
 * isLoggedIn, containsProvider and isSingleProvider all read the repository's provider list, so
 * they only see a new provider after that reload. Logout starts Firebase teardown on the io
 * scheduler, clears WebView cookies, then starts independent clearing tasks whose errors all go to
 * one shared observer.
 */
package com.bravebex.evry.interactions.auth

import android.annotation.SuppressLint
import android.webkit.CookieManager
import app.auth.model.AuthToken
import app.auth.model.ProviderSession
import app.auth.model.ProviderType
import app.core.scheduling.SchedulerProvider
import auth.PermissionHandler
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.ai.magicchat.model.MagicChatRepository
import com.bravebex.evry.ai.wizeuser.WizeAuthRequestData
import com.bravebex.evry.ai.wizeuser.WizeProfileRepository
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.external.twitter.TwitterInteractor
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryClearer
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.infrastructure.FdLog
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class AuthBravebexInteractor(
  private val authRepository: AuthBravebexRepository,
  private val profileInteractor: ProfileInteractor,
  private val schedulers: SchedulerProvider,
  private val adBlockInteractor: AdBlockInteractor,
  private val browserTabsInteractor: BrowserTabsInteractor,
  private val browserHistoryInteractor: BrowserHistoryInteractor,
  private val userEventsInteractor: UserEventsInteractor,
  private val userProfileInteractor: UserProfileInteractor,
  private val commentsHistoryInteractor: CommentsHistoryInteractor,
  private val divesHistoryInteractor: DivesHistoryClearer,
  private val earningHistoryInteractor: EarningHistoryInteractor,
  private val offerInteractor: OfferInteractor,
  private val twitterInteractor: TwitterInteractor,
  private val widgetsInteractor: WidgetsInteractor,
  private val sourceInteractor: SourceInteractor,
  private val redeemInteractor: RedeemInteractor,
  private val wizeProfileRepository: WizeProfileRepository,
  private val magicChatRepository: MagicChatRepository,
  private val feedCategoriesInteractor: FeedCategoriesInteractor,
  private val facebookAuthProvider: PermissionHandler,
  private val firebaseAuthProvider: PhoneAuthManager
) {
  /**
   * One observer serves every clearing subscription in clearUserData; it keeps no Disposable, so
   * those tasks cannot be cancelled from this class.
   */
  private val clearDataObserver = ClearDataObserver()

  /**
   * The subscription result is discarded, hence the lint suppression; the work runs on the io
   * scheduler and only its outcome is logged.
   */
  @SuppressLint("CheckResult")
  private fun logoutFirebase() {
    // Success is logged once the callable returns the Task, that is, once token deletion has been
    // requested, not when the Task itself finishes.
    Single.fromCallable { clearFirebaseState() }
      .subscribeOn(schedulers.io())
      .subscribe({
        FdLog.debug(TAG, "FirebaseInstanceId is successfully deleted")
      }, {
        FdLog.error(TAG, "FirebaseInstanceId isn't deleted with ex: $it")
      })
  }

  /**
   * The order is: clear the phone auth manager, delete the Firebase installation, then request
   * deletion of the messaging token; only the messaging Task is returned. An exception thrown by
   * any of these calls reaches the error callback in logoutFirebase.
   */
  private fun clearFirebaseState(): Task<Void> {
    firebaseAuthProvider.clear()

    FirebaseInstallations.getInstance().delete()

    return FirebaseMessaging.getInstance().deleteToken()
  }

  /**
   * The session is stored and then passed on unchanged. Typed tokens load friends and set the
   * profile, while named tokens only update the profile. Providers are then reloaded and tabs
   * forgotten. Any failure skips every later step.
   */
  private fun makeAuthorization(authType: AuthToken, offer: OfferId?): Completable {
    // For example, a NamedAuthToken.UserAuthToken leads to the server session being stored and
    // then updateProfile(session), with no friends load; after that the provider list is reloaded.
    return authRepository.makeAuthorization(authType)
      .flatMap { session ->
        authRepository.storeSession(session)
          .toSingleDefault(session)
      }
      .flatMapCompletable { session ->
        when (authType) {
          is AuthToken.TypedAuthToken -> authRepository.loadFriendsAndSetProfile(session)
          is AuthToken.NamedAuthToken -> authRepository.updateProfile(session)
        }
      }
      .andThen(completion)
      .andThen(browserTabsInteractor.forgetTabs())
  }

  /**
   * Adds the provider to the current account, then reloads providers so that containsProvider and
   * isLoggedIn see it; an error from addProvider is what linkOrRegisterAccount reacts to.
   */
  private fun authorizeProvider(provider: ProviderSession, offer: OfferId?): Completable {
    return authRepository.addProvider(provider)
      .andThen(completion)
  }

  /**
   * Removes every WebView cookie, then flush writes the cookie store to persistent storage.
   */
  private fun clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
  }

  /**
   * Only this first chain is sequential: access token, user id, providers, profile, Wize token,
   * then chat cache; a failure skips the rest of it. Every task below subscribes separately on io,
   * so they have no order among themselves, and one failing does not stop the others. The method
   * returns before any of them finishes.
   */
  private fun clearUserData() {
    authRepository.clearAccessToken()
      .andThen(authRepository.clearUserId())
      .andThen(authRepository.clearProviders())
      .andThen(profileInteractor.clearProfile())
      .andThen(wizeProfileRepository.setAccessToken(null))
      .andThen(magicChatRepository.clearCache())
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    browserTabsInteractor.deleteAllTabs()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    browserHistoryInteractor.clearBrowserHistory()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    userEventsInteractor.deleteAllEvents()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    userProfileInteractor.logoutUser()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    commentsHistoryInteractor.deleteCommentsHistory()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    divesHistoryInteractor.clearDivesHistory()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    earningHistoryInteractor.deleteEarningHistory(true, true)
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    offerInteractor.clearOffers()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    twitterInteractor.loadSession()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    twitterInteractor.clearSession()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    widgetsInteractor.resetWidgets()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    sourceInteractor.clearSources()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    redeemInteractor.observeVendors()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    feedCategoriesInteractor.clearFeedCategories()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)

    adBlockInteractor.clearWhiteList()
      .subscribeOn(schedulers.io())
      .subscribe(clearDataObserver)
  }

  /**
   * The provider is attached first. If that fails while a provider is already authorized, the
   * error is passed on instead of running a new authorization over the current account. For
   * example, when signed out and addProvider fails, makeAuthorization(authType) runs.
   */
  private fun linkOrRegisterAccount(
    provider: ProviderSession,
    authType: AuthToken,
    offer: OfferId? = null
  ): Completable {
    return authorizeProvider(provider, offer)
      .onErrorResumeNext {
        if (isLoggedIn()) {
          Completable.error(it)
        } else {
          makeAuthorization(authType, offer)
        }
      }
  }

  /**
   * Because this is a getter, each read builds a new loadProviders Completable, which runs only
   * when subscribed after whatever precedes it in an andThen chain.
   */
  val completion
    get() = authRepository.loadProviders()

  /**
   * Only cookie clearing finishes before this returns. Until clearProviders completes on io,
   * isLoggedIn can still report true.
   */
  fun logout() {
    logoutFirebase()
    clearCookies()
    clearUserData()
  }

  /**
   * Hands out the repository's token subject as it is.
   */
  fun getTokenStream() = authRepository.getTokenSubject()

  /**
   * A Facebook token is linked as a FacebookType provider, or, if that fails while signed out,
   * used to register through a PlainToken.
   */
  fun signInWithToken(token: String) = linkOrRegisterAccount(
    ProviderSession(
      type = ProviderType.FacebookType,
      token = token
    ),
    AuthToken.TypedAuthToken.PlainToken(token),
    OfferId.ConfirmFacebookOffer
  )

  /**
   * With a stored access token, the username comes from the stored profile when Facebook or Google
   * is linked, and otherwise from userName. Without an access token, a full UserAuthToken
   * authorization runs. In both cases an empty userName fails with UnauthorizedError; for example,
   * hasUserToken false and userName "" gives that error without calling the repository.
   */
  fun processFirebaseWithToken(token: String, userName: String): Completable =
    when {
      hasUserToken() -> when {
        // Facebook is checked before Google; both branches build the same Firebase session from
        // the profile username.
        containsProvider(ProviderType.FacebookType) -> profileInteractor.getProfile()
          .flatMapCompletable {
            authorizeProvider(
              ProviderSession(
                type = ProviderType.FirebaseType,
                token = token,
                userName = it.username
              ),
              offer = null
            )
          }
        containsProvider(ProviderType.GoogleType) -> profileInteractor.getProfile()
          .flatMapCompletable {
            authorizeProvider(
              ProviderSession(
                type = ProviderType.FirebaseType,
                token = token,
                userName = it.username
              ),
              offer = null
            )
          }
        // Reached only with an access token when neither Facebook nor Google is linked.
        userName.isEmpty() -> Completable.error(AuthErrors.FirebaseErrors.UnauthorizedError())
        else -> authorizeProvider(
          ProviderSession(
            type = ProviderType.FirebaseType,
            token = token,
            userName = userName
          ),
          offer = null
        )
      }
      else -> when {
        userName.isEmpty() -> Completable.error(AuthErrors.FirebaseErrors.UnauthorizedError())
        else -> makeAuthorization(
          authType = AuthToken.NamedAuthToken.UserAuthToken(
            userName = userName,
            token = token
          ),
          offer = null
        )
      }
    }

  /**
   * Same as signInWithToken but for Google, with a LinkedToken and no offer.
   */
  fun signInWithAlternateToken(token: String) = linkOrRegisterAccount(
    ProviderSession(
      type = ProviderType.GoogleType,
      token = token
    ),
    AuthToken.TypedAuthToken.LinkedToken(token)
  )

  /**
   * The stored access token, passed through toStringOrEmpty, is sent along with the uid and email.
   */
  fun createWizeAuthRequest(
    uid: String,
    email: String
  ) = WizeAuthRequestData(
    getUserToken().toStringOrEmpty(),
    uid,
    email
  )

  /**
   * When signed in without Firebase linked, Firebase is attached under the profile username. Every
   * other case, which includes signed in with Firebase already linked and signed out, exchanges a
   * SignedToken for a session.
   */
  fun signInOnServerWithFirebaseToken(token: String) = when {
    isLoggedIn() && !containsProvider(ProviderType.FirebaseType) -> profileInteractor.getProfile().flatMapCompletable {
      authorizeProvider(
        ProviderSession(type = ProviderType.FirebaseType, token = token, userName = it.username),
        offer = null
      )
    }
    else -> authRepository
      .makeAuthorization(AuthToken.TypedAuthToken.SignedToken(token))
      .flatMapCompletable { session ->
        if (isLoggedIn()) {
          // When signed in, a non-empty profile name links Firebase without a username, and an
          // empty name fails; the new session is not stored on this path.
          if (session.profile.name.isNotEmpty()) {
            authorizeProvider(
              ProviderSession(type = ProviderType.FirebaseType, token = token),
              offer = null
            )
          } else {
            Completable.error(AuthErrors.FirebaseErrors.UnauthorizedError())
          }
        } else {
          // As makeAuthorization does, the providers are reloaded: isLoggedIn reads them.
          authRepository.storeSession(session)
            .andThen(authRepository.loadFriendsAndSetProfile(session))
            .andThen(completion)
            .andThen(browserTabsInteractor.forgetTabs())
        }
      }
  }

  /**
   * EmptyAuthToken is a named token, so the profile is updated and friends are not loaded.
   */
  fun authorizeDefault() = makeAuthorization(AuthToken.NamedAuthToken.EmptyAuthToken, null)

  /**
   * Stored names are mapped to types, and names that findType cannot resolve or that are not
   * external are dropped. The result is true only for exactly one such type that equals type; for
   * example, [Google] gives true for Google, while [Facebook, Google] gives false for both.
   */
  fun isSingleProvider(type: ProviderType) = authRepository.getProviders()
    .mapNotNull { ProviderSession.findType(it)?.takeIf { type -> type.isExternal } }
    .let { it.size == 1 && it[0] == type }

  /**
   * Compares each stored string with type.name exactly.
   */
  fun containsProvider(type: ProviderType) = authRepository.getProviders().any { it == type.name }

  fun getUserToken(): String? = authRepository.getAccessToken()

  fun hasPrimaryProvider() = isSingleProvider(ProviderType.FacebookType)

  fun hasSecondaryProvider() = isSingleProvider(ProviderType.GoogleType)

  /**
   * This depends on the provider list, not on the access token, so hasUserToken can be true while
   * this is false, and the reverse.
   */
  fun isLoggedIn(): Boolean = authRepository.hasAuthorizedProvider()

  fun hasUserToken() = getUserToken() != null

  companion object {
    private const val TAG = "AuthBravebexInteractor"
  }

  /**
   * A nested class with no reference to the interactor, so it writes the log tag out as text.
   */
  class ClearDataObserver : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
      // no op
    }

    override fun onError(e: Throwable) {
      // Errors are only logged, never rethrown, so a failed clearing step is not reported to
      // whoever called logout.
      FdLog.errorWithThrowable("AuthBravebexInteractor", "Failed during clear user data", e)
    }

    override fun onComplete() {
      // no op
    }

  }
}
