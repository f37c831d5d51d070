/*
 * Drives the onboarding welcome screen by choosing where the user goes and running the sign-in
 * paths. Each time a view attaches, it checks auth state and sends the view to the main screen or
 * the auth screen. On first attach it resets the onboarding flow and forces the dark theme. Google
 * sign-in subscribes to the provider's result stream before launching the intent. A token then
 * runs a chain of steps, ending on the name-entry screen. Phone sign-in asks for a phone
 * permission, then opens an enter-phone screen whose result comes back through screensInteractor
 * under a random key.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome

import routing.Router
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import auth.GoogleSignInProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.EnterPhoneScreen
import com.bravebex.evry.navigation.OnboardingAiEnterNameScreen
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.signin.SignInResult
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.evry.utils.ThemeUtils
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlin.LazyThreadSafetyMode.NONE

class OnboardingWelcomePresenter(
  private val router: Router,
  private val context: Context,
  private val onboardingFlowManager: OnboardingFlowManager,
  private val notificationsInteractor: NotificationsInteractor,
  private val googleSignInProvider: GoogleSignInProvider,
  private val permissionsInteractor: PermissionsInteractor,
  private val wizeProfileInteractor: WizeProfileInteractor,
  private val authInteractor: AuthBravebexInteractor,
  private val settingsInteractor: SettingsInteractor,
  private val screensInteractor: ScreensInteractor,
  private val schedulers: SchedulerProvider,
  private val actionTracker: ActionTracker,
  remoteConfigFetcher: RemoteConfigFetcher,
  errorHandler: ErrorHandler
) : BaseMoxyPresenter<OnboardingWelcomeView>(errorHandler) {

  companion object {
    private val welcomeStep = OnboardingFlowManager.Screen.Welcome
  }

  /**
   * Read from remote config only on first use, so later config changes are not picked up; NONE
   * skips locking, so access is expected from one thread.
   */
  private val privacyPolicyUrl: String by lazy(NONE) {
    remoteConfigFetcher.getPrivacyPolicyUrl()
  }

  private val termsConditionUrl: String by lazy(NONE) {
    remoteConfigFetcher.getTermsOfUseUrl()
  }

  /**
   * Runs on every view attach, unlike onFirstViewAttach, so the auth-state routing is checked
   * again each time.
   */
  override fun attachView(view: OnboardingWelcomeView) {
    super.attachView(view)
    checkAuthState()
  }

  /**
   * The host must forward results here so googleSignInProvider can emit on the stream that
   * signInWithGoogle subscribes to.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    googleSignInProvider.onActivityResult(requestCode, resultCode, data)
  }

  fun onFirebaseSignInClicked() {
    signInWithFirebase()
  }

  /**
   * Email sign-in is a Skip action on the welcome step, and the flow manager picks the
   * destination.
   */
  fun onEmailSignInClicked() {
    onboardingFlowManager.handleAction(welcomeStep, OnboardingFlowManager.Action.Skip)
  }

  fun openLegalDocument(type: Int) {
    // Type 1 opens the privacy policy, any other type the terms and conditions
    val url = if (type == 1) privacyPolicyUrl else termsConditionUrl
    val screen = PrivacyAndTermsDialogDestination(url)
    router.openDialog(screen)
  }

  fun signInWithGoogle() {
    var disposable: Disposable? = null

    viewState.showProgress()
    actionTracker.logAction("sign_in_google")

    // Subscribes before the intent is launched so the result is not missed. The first token
    // disposes the subscription, so one click leads to at most one sign-in chain.
    disposable = googleSignInProvider.observeSignInResult()
      .flatMap { signInResult ->
        Observable.create { emitter: ObservableEmitter<String> ->
          val token = signInResult.token
          val error = signInResult.error
          // Turns each result into a one-item stream. A token emits and completes. An error, or a
          // result with neither value, becomes onError, which shows the error and hides progress.
          when {
            token != null -> {
              emitter.onNext(token)
              emitter.onComplete()
            }
            error != null -> emitter.onError(error)
            else -> emitter.onError(IllegalStateException("Token can't be null"))
          }
        }
      }
      .withDefaults(schedulers)
      .compositeSubscribeObservable(
        onNext = {
          disposable?.dispose()
          disposable = null
          signInWithToken(it)
        },
        onError = {
          viewState.showError()
          viewState.hideProgress()
        },
        onComplete = { disposable = null }
      )

    val signInIntent =
      googleSignInProvider.getSignInIntent(context, "YOUR_GOOGLE_WEB_CLIENT_ID")

    viewState.launchSignInIntent(signInIntent)
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Any navigateToMain request from attachView comes after this runs.
    onboardingFlowManager.reset()
    // Forces the dark theme before any routing happens.
    applyThemeSettings()
    if (authInteractor.isLoggedIn()) {
      moveToNextStep()
    }

    /*
     We show the main screen in any case.
    */
    viewState.navigateToMain()
  }

  private fun showAuthScreen() {
    viewState.showAuthScreen()
  }

  private fun registerNotificationToken(): Completable =
    notificationsInteractor.observeFirebasePushToken()
      .subscribeOn(schedulers.io())
      .flatMapCompletable { notificationsInteractor.registerNotificationToken(it) }

  private fun registerPushToken(): Completable = registerNotificationToken()

  /**
   * Runs the steps strictly in order: token sign-in, push-token registration, marking setup
   * complete, then profile creation. Any failure stops the rest. Progress hides on success or
   * failure, and navigation happens only after every step completes.
   */
  private fun signInWithToken(token: String) {
    authInteractor.signInWithAlternateToken(token)
      .andThen(registerNotificationToken())
      .andThen(registerPushToken())
      .andThen(settingsInteractor.setCompleted(true))
      .andThen(wizeProfileInteractor.createWizeProfile())
      .withDefaults(schedulers)
      .doAfterTerminate { viewState.hideProgress() }
      .compositeSubscribeCompletable {
        router.navigateTo(OnboardingAiEnterNameScreen)
      }
  }

  private fun applyThemeSettings() {
    // A stored light theme id is replaced by the dark type and night mode is applied; if it is
    // already dark, settings are left alone.
    val currentTheme = AppTheme.fromType(settingsInteractor.getThemeId())
    if (currentTheme.type != AppTheme.DarkTheme.type) {
      settingsInteractor.setAppTheme(AppTheme.DarkTheme.type)
      ThemeUtils.setNightMode(AppTheme.DarkTheme.mode)
    }
  }

  private fun showEnterPhoneScreen(phoneNumber: String) {
    // The random key ties this request to the result that screensInteractor later returns.
    val key: String = UUID.randomUUID().toString()
    val screen = EnterPhoneScreen(phoneNumber, key)

    screensInteractor.showScreen(key, screen)
      .flatMap { resultData ->
        if (resultData is SignInResult.Success) {
          settingsInteractor
            .setCompleted(true)
            .andThen(resultData.toSingle())
        } else {
          resultData.toSingle()
        }
      }
      .withDefaults(schedulers)
      .compositeSubscribeSingle(
        onSuccess = { result ->
          (result as? SignInResult)?.let { signInResult ->
            when (signInResult) {
              is SignInResult.Success -> {
                router.navigateTo(OnboardingAiEnterNameScreen)
              }
              else -> {
                viewState.showError()
              }
            }
          }
        },
        onError = object : OnErrorConsumer() {
          override fun onError(error: Throwable) {
            super.onError(error)
            viewState.showError()
          }
        }
      )
  }

  private fun moveToNextStep() {
    onboardingFlowManager.handleAction(
      welcomeStep,
      OnboardingFlowManager.Action.Next
    )
  }

  @SuppressLint("MissingPermission")
  private fun signInWithFirebase() {
    actionTracker.logAction("sign_in_firebase")
    // From Android 8.0 (API 26) on, READ_PHONE_NUMBERS is requested to read line1Number; older
    // versions use READ_PHONE_STATE.
    permissionsInteractor
      .requestPermissionsWithDialog(
        arrayOf(
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Manifest.permission.READ_PHONE_NUMBERS
          } else {
            Manifest.permission.READ_PHONE_STATE
          }
        )
      )
      .withDefaults(schedulers)
      .justSubscribeCompletable(
        onSuccess = {
          val tMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
          val mPhoneNumber: String = tMgr.line1Number ?: ""
          showEnterPhoneScreen(mPhoneNumber)
        },
        onError = object : OnErrorConsumer() {
          override fun onError(error: Throwable) {
            // A denial still opens the phone screen, just with no number filled in. Other errors
            // go to the default handler.
            if (error is PermissionsDeniedByUserException) {
              FdLog.debug("OnboardingWelcomePresenter", "User didn't allow permissions")
              showEnterPhoneScreen("")
            } else {
              super.onError(error)
            }
          }
        },
      )
  }

  private fun checkAuthState() {
    when {
      // The main screen opens only when a token exists, the user is logged in and a secondary
      // provider exists. Without a token, or when not logged in, the auth screen shows. Logged in
      // without a secondary provider leaves the screen unchanged.
      authInteractor.hasUserToken() -> when {
        authInteractor.isLoggedIn() -> when {
          authInteractor.hasSecondaryProvider() -> {
            viewState.navigateToMain()
          }
          else -> {
            // do nothing
          }
        }
        else -> showAuthScreen()
      }
      else -> showAuthScreen()
    }
  }
}
