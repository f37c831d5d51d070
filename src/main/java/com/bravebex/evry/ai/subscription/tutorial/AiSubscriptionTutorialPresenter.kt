/*
 * Drives an AI Pro subscription screen. On first attach it subscribes to the product list, the
 * user profile, a combined pro-status and billing-processing stream, and a once-a-day gift check,
 * and it also connects billing and validates local purchases. User actions read the state those
 * streams fill in. Subscribing ensures sign-in and then buys the product matching
 * selectedProductId, using the offer matching trialProductId. Continue either exits or opens a
 * gift screen whose String result becomes the trial offer id. Because isPro, products and
 * giftAvailable are written by the streams, actions taken before the streams emit see the default
 * values.
 */
package com.bravebex.evry.ai.subscription.tutorial

import routing.Router
import app.analytics.ActionTracker
import android.app.Activity
import androidx.core.os.bundleOf
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.withDefaultsSingle
import com.bravebex.evry.interactions.billing.BillingError
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.ProcessingState
import com.bravebex.evry.interactions.billing.SubscriptionType2
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.navigation.AiProSuccessScreen
import com.bravebex.evry.navigation.AiSubscriptionGiftScreen
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Observable
import java.util.Date
import java.util.UUID
import app.core.scheduling.SchedulerProvider
import subscription.ProSubscriptionConfig
import subscription.ProSubscriptionProduct

class AiSubscriptionTutorialPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val billingInteractor: BillingInteractor,
    private val billingManager: BillingManager,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<SubscriptionView>(errorHandler) {
    /**
     * Defaults to the yearly product id, and every setYearSubscription call compares against this
     * same literal, so changing the id here means keeping those comparisons in step.
     */
    private var selectedProductId = "ai_pro_subscription_with_gifts_year"
    /**
     * Holds its initial id until the gift screen returns a String. onProductSelected re-shows the
     * trial offer only once it differs from that value, and purchaseProduct uses it to pick the
     * offer token.
     */
    private var trialProductId = "ai-pro-subscription-base-trial"

    private var products: List<ProSubscriptionProduct> = emptyList()
    private var initialLoadPending = true
    private var profile: ProfileItem? = null

    /**
     * Public, and written only by the payment-status stream; until that stream first emits it
     * stays false, so onSubscribeClicked and onProductSelected treat the user as not pro.
     */
    var isPro = false
    /**
     * Set by the once-a-day check in onFirstViewAttach and cleared by showAiGift, so each check
     * offers the gift at most once.
     */
    private var giftAvailable = false

    /**
     * Read from remote config on the first openTermsConditions call and reused afterwards; NONE
     * mode skips locking.
     */
    private val termsConditionUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getTermsOfUseUrl()
    }

    /**
     * Called on first attach and again when a purchase fails with ItemAlreadyOwnedError; any error
     * message goes to showError, and BillingUnavailableError also shows the dedicated unavailable
     * state.
     */
    private fun refreshPurchases() {
        billingManager.connectBilling().subscribeCompletable(
            onError = object : OnErrorConsumer() {
                override fun accept(error: Throwable) {
                    super.accept(error)
                    error.message?.let {
                        viewState.showError(it)
                    }
                    if (error is BillingError) {
                        if (error is BillingError.BillingUnavailableError) {
                            viewState.showBillingUnavailableError()
                        }
                    }
                }
            },
        )
    }

    private fun trackSubscribeClicked() {
        // Profile may still be null if the click comes before getProfile returns, in which case
        // both fields use the fallback. Example: username u1, uid 42 and not pro give
        // user_name_u1_id_42_ispro_false.
        val userName = profile?.username ?: "Undefinied"
        val uid = profile?.uid ?: "Undefinied"
        val param = "user_name_${userName}_id_${uid}_ispro_$isPro"
        actionTracker.logAction(
            "ai_subscription_screen_clicked",
            bundleOf("value" to param),
        )
    }

    private fun trackScreenDisplayed() {
        // Called only from the getProfile callback, so profile is set by now and the fallbacks
        // apply only to null fields.
        val userName = profile?.username ?: "Undefinied"
        val uid = profile?.uid ?: "Undefinied"
        val param = "user_name_${userName}_id_${uid}_ispro_$isPro"
        actionTracker.logAction(
            "ai_subscription_screen_displayed",
            bundleOf("value" to param),
        )
    }

    private fun showAiGift() {
        // Cleared before the screen opens, so a later Continue click goes to router.exit() instead of
        // opening the gift screen again.
        giftAvailable = false
        // A fresh id pairs this request with the result that the gift screen returns through
        // showScreen.
        val requiredResultId = UUID.randomUUID().toString()
        withDefaultsSingle(
            screensInteractor.showScreen(
                requiredResultId,
                AiSubscriptionGiftScreen(requiredResultId),
                router,
            ),
            schedulers,
        ).subscribeSingle({
            // Only a String result is acted on, taken as the trial offer id; any other value
            // leaves the screen unchanged.
            when (it) {
                is String -> {
                    trialProductId = it
                    showTrialOffer()
                }
            }
        })
    }

    private fun showTrialOffer() {
        // Uses first, so products must already contain selectedProductId or NoSuchElementException
        // is thrown; nothing is shown when the product has no offers or none matches
        // trialProductId.
        val selectedProduct = products.first { it.productInfo.productId == selectedProductId }
        val offers = selectedProduct.productInfo.subscriptionOfferDetails
        if (offers != null) {
            val selectedOffer = offers.firstOrNull { it.offerId == trialProductId }
            if (selectedOffer != null) {
                viewState.showGiftOffer(trialProductId, selectedOffer)
            }
        }
    }

    private fun purchaseProduct(activity: Activity) {
        val selectedProduct = products.firstOrNull { it.productInfo.productId == selectedProductId }
        if (selectedProduct != null) {
            val offers = selectedProduct.productInfo.subscriptionOfferDetails
            // With no offers, or none matching trialProductId, a null token is passed to
            // launchPurchase.
            val selectedOffer = offers?.firstOrNull { it.offerId == trialProductId }
            val response =
                billingManager.launchPurchase(activity, selectedProduct.productInfo, selectedOffer?.offerIdToken)
                    .subscribeOn(schedulers.mainThread())
                    .observeOn(schedulers.mainThread())
            response.subscribeCompletable(
                onError = object : OnErrorConsumer() {
                    override fun accept(error: Throwable) {
                        super.accept(error)
                        error.message?.let {
                            viewState.showError(it)
                        }

                        if (error is BillingError) {
                            when {
                                // An already-owned item reconnects billing through
                                // refreshPurchases. Unsupported billing shows the billing-unavailable error.
                                error is BillingError.ItemAlreadyOwnedError -> refreshPurchases()
                                error is BillingError.BillingUnavailableError -> viewState.showBillingUnavailableError()
                                else -> {}
                            }
                        }
                    }
                },
            )
        } else {
            // Reached when products has not emitted yet or holds no entry for selectedProductId.
            viewState.showToast("Products list is empty!")
        }
    }

    fun onContinueClicked() {
        // Pro users leave at once, and so do users whose once-a-day check came back false or has
        // not finished.
        if (isPro || !giftAvailable) {
            router.exit()
        } else {
            showAiGift()
        }
    }

    fun onSubscribeClicked(activity: Activity) {
        if (!isPro) {
            // The purchase waits for sign-in and runs only when the result is SigninState.Idle;
            // any other state drops the click.
            withDefaultsSingle(
                wizeProfileInteractor.ensureSignedIn(),
                schedulers,
            ).subscribeSingle({ state ->
                if (state is SigninState.Idle) {
                    purchaseProduct(activity)
                }
            })
            // Logged right away, without waiting for sign-in or for the purchase.
            trackSubscribeClicked()
        } else {
            viewState.showToast("You are subscribed!")
        }
    }

    fun openTermsConditions() {
        router.navigateTo(PrivacyAndTermsDialogDestination(termsConditionUrl))
    }

    fun onProductSelected(productId: String) {
        // Pro users cannot change the selection; for them selectedProductId is set from
        // observeBillingConnection in onFirstViewAttach.
        if (isPro) {
            return
        }
        selectedProductId = productId
        viewState.setYearSubscription(productId == "ai_pro_subscription_with_gifts_year")
        // Re-shows the gift offer for the newly chosen product, but only after the gift screen has
        // returned an id.
        if (trialProductId != "ai-pro-subscription-base-trial") {
            showTrialOffer()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Draws the initial non-loading state from isPro's default, before any stream has emitted.
        viewState.setSubscriptionState(isPro = isPro, false)
        refreshPurchases()

        val productsSingle = billingInteractor.observeAllAiProSubscriptions().map {
            // isSelected is fixed from selectedProductId at the time of each emission. A
            // later onProductSelected does not change it.
            it.map { productInfo ->
                ProSubscriptionProduct(
                    proSubscriptionConfig = ProSubscriptionConfig.fromProductId(productInfo.productId),
                    productInfo = productInfo,
                    isSelected = selectedProductId == "ai_pro_subscription_with_gifts_year",
                )
            }
        }
        productsSingle.withDefaults(schedulers).subscribeObservable({
            // Cached for purchaseProduct and showTrialOffer; each emission replaces the whole
            // list.
            products = it
            viewState.showProducts(products)
            // isPro here is whatever the payment-status stream last set, which is still the
            // default if that stream has not emitted.
            if (isPro) {
                initialLoadPending = false
                withDefaultsSingle(
                    billingInteractor.observeBillingConnection(),
                    schedulers,
                ).subscribeSingle({
                    // For pro users the value from observeBillingConnection becomes the selection,
                    // so the year toggle follows it.
                    selectedProductId = it
                    viewState.setYearSubscription(selectedProductId == "ai_pro_subscription_with_gifts_year")
                })
            } else {
                initialLoadPending = true
                viewState.setYearSubscription(selectedProductId == "ai_pro_subscription_with_gifts_year")
            }
        })

        withDefaultsSingle(
            profileInteractor.getProfile(),
            schedulers,
        ).subscribeSingle({ profileItem ->
            profile = profileItem
            trackScreenDisplayed()
        })

        // combineLatest emits only after both sources have emitted once, then again on every
        // change of either source.
        val paymentStatus = Observable.combineLatest(
            billingInteractor.observeIsAiProUser().subscribeOn(schedulers.io()),
            billingManager.observeState().subscribeOn(schedulers.io()),
        ) { isProValue: Boolean, state: ProcessingState -> Pair(isProValue, state) }
        paymentStatus.withDefaults(schedulers)
            .subscribeObservable({ (isProValue, state) ->
                val isLoading = state is ProcessingState.InProcess
                viewState.setSubscriptionState(isPro = isProValue, isLoading = isLoading)

                // Updated after the view, so later clicks and product emissions see the new
                // status.
                isPro = isProValue

                // A Done state for ValdeVan opens the success screen. Any InProcess state
                // instead goes to router.newRootScreen with the home screen.
                if (state is ProcessingState.Done && state.type == SubscriptionType2.ValdeVan) {
                    router.navigateTo(AiProSuccessScreen("type_ai_pro_subscription"))
                } else if (isLoading) {
                    router.newRootScreen(screensInteractor.createHomeScreen())
                }
            })

        // Stores the current time and offers the gift when more than a day passed since the previously stored time
        val giftAvailability = startupActionsInteractor.getLastShownTime()
            .flatMap {
                // The new time is saved before the old one is passed on, so the comparison uses
                // the previous visit. A stored 0 gives false. A stored time 30 hours old differs
                // by 108,000,000 ms, which is above 86,400,000, so the result is true.
                startupActionsInteractor
                    .setLastShownTime(Date().time)
                    .andThen(it.toSingle())
            }.map { time ->
                time != 0L && Date().time - time > (24 * 60 * 60 * 1000L)
            }
        withDefaultsSingle(giftAvailability, schedulers).subscribeSingle({ available ->
            giftAvailable = available
        })

        // Subscribed without a success handler, so its result is not used here.
        withDefaultsSingle(billingInteractor.validateLocalPurchases(), schedulers).subscribeSingle()
    }
}
