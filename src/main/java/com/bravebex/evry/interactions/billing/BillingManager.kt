/*
 * Wraps the Play Billing client to sell subscriptions: it connects, reads existing purchases and
 * product details, launches the purchase flow, and then validates and acknowledges what was
 * bought, all exposed as RxJava streams. The client is built only in stopBilling, so it must run
 * before connectBilling or launchPurchase; otherwise connecting fails with
 * ServiceNotInitializedBillingError. Purchases found by loadSubscriptionsPurchases or reported to
 * onPurchasesUpdated are pushed into purchaseStateSubject, and observePurchasesUpdate turns each
 * one into validation, acknowledgement or stored state, with processError retrying. Progress goes
 * out through acknowledgeStateSubject via updateState, while the launching flag blocks a second
 * flow until a purchase update, an acknowledgement outcome or stopBilling clears it.
 */
package com.bravebex.evry.interactions.billing

import app.analytics.ActionTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.core.scheduling.SchedulerProvider

/**
 * Implements PurchasesUpdatedListener because stopBilling registers this instance on the client,
 * so results of a launched purchase flow arrive in onPurchasesUpdated.
 */
class BillingManager(
    private val context: Context,
    private val billingInteractor: BillingInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider
) : PurchasesUpdatedListener {
    private companion object {
        const val PENDING_ITEM_PURCHASE_REFRESH_PERIOD_IN_SEC = 5L
        const val PENDING_ITEM_PURCHASE_REFRESH_COUNT = 3

        /**
         * These four subscription ids are the only products queried; the two plain pro ids are
         * queried only while hasProAccess is false.
         */
        const val PRO_SUBSCRIPTION = "pro_version_subscription"
        const val PRO_SUBSCRIPTION_YEAR = "pro_version_year_subscription"
        const val AI_PRO_SUBSCRIPTION = "ai_pro_subscription_with_gifts"
        const val AI_PRO_SUBSCRIPTION_YEAR = "ai_pro_subscription_with_gifts_year"
    }

    /**
     * Stays null until stopBilling runs, and each stopBilling call replaces it with a newly built
     * client.
     */
    private var billingClient: BillingClient? = null
    /**
     * A PublishSubject keeps no history, so purchase events emitted before observePurchasesUpdate
     * is subscribed are not replayed.
     */
    private val purchaseStateSubject by lazy { PublishSubject.create<BillingState>() }
    /**
     * Seeded with Undefined so a new observer of observeState gets the current processing state at
     * once.
     */
    private val acknowledgeStateSubject by lazy {
        BehaviorSubject.create<ProcessingState>().also {
            it.onNext(ProcessingState.Undefined)
        }
    }
    /**
     * Mirrors the last value sent to acknowledgeStateSubject; updateState compares against it, and
     * observePurchasesUpdate skips validation while it is Done.
     */
    private var state: ProcessingState = ProcessingState.Undefined
    /**
     * Set when a purchase flow starts and cleared when it ends, so taps during a running flow do
     * nothing.
     */
    private var launching = false
    private var errorDialogShown = false
    /**
     * Written from acknowledged purchases: it holds the first purchase in that batch for which
     * containsValdeVan is true, or null if none matches.
     */
    private var pendingPurchase: Purchase? = null

    /**
     * Filled by loadSubscriptionsInfo and searched by productId in launchPurchase, so a product
     * whose details were never loaded cannot be launched.
     */
    private val productDetailsSet: MutableSet<ProductDetails> = mutableSetOf()
    /**
     * One budget for the whole life of this manager; it is decremented and never refilled.
     */
    private var retriesLeft = PENDING_ITEM_PURCHASE_REFRESH_COUNT

    /**
     * Connects, then reads purchases so subscription state is stored, then loads product info; an
     * error at any step stops the later ones.
     */
    fun connectBilling(): Completable = createConnectionCompletable()
        .andThen(loadSubscriptionsPurchases())
        .andThen(loadSubscriptionsInfo())
        .subscribeOn(schedulers.mainThread())
        .observeOn(schedulers.mainThread())

    private fun createConnectionCompletable(): Completable {
        return Completable.create { emitter ->
            val billingClient = billingClient
            if (billingClient != null) {
                // Only a client that is neither connected nor connecting is asked to start a new
                // connection.
                when (billingClient.connectionState) {
                    BillingClient.ConnectionState.CONNECTED -> {
                        emitter.onComplete()
                    }

                    // A connection already in progress is reported as an error, not waited on.
                    BillingClient.ConnectionState.CONNECTING ->
                        emitter.onError(BillingError.AlreadyLaunchedBillingError())

                    else ->
                        billingClient.startConnection(
                            object : BillingClientStateListener {
                                override fun onBillingSetupFinished(billingResult: BillingResult) {
                                    // The result of setup completes or fails this Completable, so
                                    // callers chained with andThen run only on success.
                                    billingResult.onSuccessOrError(
                                        success = { emitter.onComplete() },
                                        error = { emitter.onError(it) }
                                    )
                                }

                                // A disconnect reported before setup finishes fails the connection
                                // attempt; one after it has ended is not delivered.
                                override fun onBillingServiceDisconnected() {
                                    emitter.tryOnError(BillingError.ServiceDisconnectedError())
                                }
                            }
                        )
                }
            } else {
                // Reached when stopBilling has never been called.
                emitter.onError(BillingError.ServiceNotInitializedBillingError())
            }
        }
    }

    private fun loadSubscriptionsInfo(): Completable =
        Single.create<List<ProductInfo>> { emitter ->
            val subscriptionSkuList = ArrayList<String>()
                .apply {
                    add(AI_PRO_SUBSCRIPTION)
                    add(AI_PRO_SUBSCRIPTION_YEAR)
                    // Example: with pro access enabled only the two AI ids are queried; without it
                    // all four are.
                    if (!hasProAccess()) {
                        add(PRO_SUBSCRIPTION)
                        add(PRO_SUBSCRIPTION_YEAR)
                    }
                }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    subscriptionSkuList.map { sku ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                )
                .build()
            // With no client the safe call yields null and the elvis branch fails the Single;
            // otherwise the callback alone settles it.
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                billingResult.onSuccessOrError(
                    success = {
                        if (productDetailsList.isNotEmpty()) {
                            // Only products that isValdeVan or isProSubscription accept become
                            // ProductInfo, the second kind with an offer token; others are dropped
                            // here.
                            val products = productDetailsList.mapNotNull { skuDetails ->
                                val formattedPrice = billingInteractor.getConfiguredPrice(skuDetails)
                                val productId = skuDetails.productId
                                when {
                                    billingInteractor.isValdeVan(productId) -> {
                                        skuDetails.toProductInfo(formattedPrice)
                                    }

                                    billingInteractor.isProSubscription(productId) -> {
                                        skuDetails.toProductInfoWithOfferToken(formattedPrice)
                                    }

                                    else -> null
                                }
                            }
                            // Every returned detail is kept, including ones dropped from products,
                            // so launchPurchase can still find them.
                            productDetailsSet.addAll(productDetailsList)
                            emitter.onSuccess(products)
                        } else {
                            // An empty result still succeeds, so saveProductsInfo runs with an
                            // empty list.
                            emitter.onSuccess(listOf())
                        }
                    },
                    error = {
                        emitter.onError(it)
                    }
                )
            } ?: emitter.onError(BillingError.LaunchBillingError("Error while loading product details"))
        }
            .subscribeOn(schedulers.io())
            .flatMapCompletable(billingInteractor::saveProductsInfo)
            .observeOn(schedulers.mainThread())

    private fun loadSubscriptionsPurchases(): Completable =
        Single.create { emitter: SingleEmitter<List<Purchase>> ->
            if (billingClient != null) {
                // Each purchase is forwarded: acknowledged ones as Completed, others as Purchased
                // so observePurchasesUpdate validates and acknowledges them.
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                ) { result, purchases ->
                    result.onSuccessOrError(
                        success = {
                            purchases.forEach { billingPurchase ->
                                if (billingPurchase.isAcknowledged) {
                                    // Searches the whole list, so it gets the same value for every
                                    // acknowledged purchase in the batch.
                                    pendingPurchase =
                                        purchases.find { purchase -> billingInteractor.containsValdeVan(purchase) }
                                    purchaseStateSubject.onNext(PurchaseResult.Completed(billingPurchase))
                                } else {
                                    purchaseStateSubject.onNext(PurchaseResult.Purchased(billingPurchase))
                                }
                            }
                            emitter.onSuccess(purchases)
                        },
                        error = emitter::onError
                    )
                }
            } else {
                // Without a client this step succeeds with no purchases, and
                // setUndefinedSubscriptionsState receives an empty list.
                emitter.onSuccess(emptyList())
            }
        }
            .subscribeOn(schedulers.io())
            .flatMapCompletable(billingInteractor::setUndefinedSubscriptionsState)
            .observeOn(schedulers.mainThread())

    private fun hasProAccess() = settingsInteractor.getBrowserMode().isEnabled()

    /**
     * Completes once the Play purchase screen has been shown; the outcome of the purchase itself
     * arrives later in onPurchasesUpdated.
     */
    fun launchPurchase(activity: Activity, productInfo: ProductInfo, offerToken: String?): Completable {
        // A call while a flow is running completes at once without showing anything.
        return if (launching) {
            Completable.complete()
        } else {
            // Set before connecting; a later failure in this chain does not clear it here.
            launching = true
            createConnectionCompletable()
                .andThen(trackLaunchBilling(productInfo.productId))
                .andThen(Completable.create { emitter ->
                    var successfullyLaunched = false
                    var error = ""

                    val productDetails =
                        productDetailsSet.find { it.productId == productInfo.productId }
                    if (productDetails != null) {
                        // Uses the caller's token when given, else the token of the product's
                        // first subscription offer.
                        val selectedOfferToken = (offerToken.takeIf { it.isNotNull() }  ?: productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken).toStringOrEmpty()
                        val productDetailsParamsList = listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(selectedOfferToken)
                                .build()
                        )
                        val params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        try {
                            // Gives the activity an empty Intent when it has none before the flow
                            // is launched with it.
                            if (activity.intent == null) {
                                activity.intent = Intent()
                            }
                            // A null client gives no result and falls to the run branch; a failed
                            // result records its code and debug message.
                            billingClient?.launchBillingFlow(activity, params)?.let { billingResult ->
                                billingResult.onSuccessOrError(
                                    success = {
                                        successfullyLaunched = true
                                    },
                                    error = {
                                        error = "$it: ${billingResult.debugMessage}"
                                    }
                                )
                            }
                                ?: run {
                                    error = "Billing result is not returned!"
                                }
                        }
                        catch (e: Exception) {
                            // Any exception from launching becomes the error text of a
                            // LaunchBillingError.
                            error = e.message.toString()
                        }
                    } else {
                        error = "Products list is empty"
                    }

                    // Exactly one terminal event is sent, chosen from the flags set above.
                    if (successfullyLaunched) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(BillingError.LaunchBillingError(error))
                    }
                })
        }
    }

    /**
     * Repeated equal states are filtered out for observers.
     */
    fun observeState(): Observable<ProcessingState> = acknowledgeStateSubject.distinctUntilChanged()

    /**
     * Maps each event to zero or more async steps in parallel via flatMapSingle; on any error the
     * stream emits FallbackState and then completes.
     */
    fun observePurchasesUpdate(): Observable<BillingState> =
        purchaseStateSubject
            .flatMapSingle {
                // Results of validation go through processError, so only ErrorBravebexValidation
                // is retried; other states pass straight on.
                if (it is PurchaseResult) {
                    val purchase = (it as PurchaseResult).purchase
                    when (it) {
                        is PurchaseResult.Purchased -> {
                            when {
                                // AI pro is checked before plain pro, so a purchase matching both
                                // is validated as ValdeVan; when state is already Done it becomes
                                // Dummy instead.
                                billingInteractor.findAiProProductId(purchase) != null && state !is ProcessingState.Done -> {
                                    validateAndAcknowledge(purchase, SubscriptionType2.ValdeVan)
                                }

                                billingInteractor.findProProductId(purchase) != null && state !is ProcessingState.Done -> {
                                    validateAndAcknowledge(purchase, SubscriptionType2.ProSubscription)
                                }

                                else -> PurchaseResult.Dummy(purchase).toSingle()
                            }
                        }

                        is PurchaseResult.PurchaseHolder -> {
                            when {
                                // A held purchase is stored as Purchased under its purchase type
                                // and product id, then the same event is emitted.
                                billingInteractor.containsValdeVan(purchase) -> {
                                    billingInteractor.setSubscriptionState(
                                        purchaseKey = billingInteractor.getPurchaseType(purchase).type,
                                        state = PurchaseState.Purchased.state,
                                        subscriptionKey = billingInteractor.findAiProProductId(purchase).toStringOrEmpty()
                                    ).andThen(it.toSingle())
                                }

                                billingInteractor.containsProSubscription(purchase) -> {
                                    billingInteractor.setSubscriptionState(
                                        purchaseKey = billingInteractor.getPurchaseType(purchase).type,
                                        state = PurchaseState.Purchased.state,
                                        subscriptionKey = billingInteractor.findProProductId(purchase).toStringOrEmpty()
                                    ).andThen(it.toSingle())
                                }

                                else -> {
                                    it.toSingle()
                                }
                            }
                        }

                        else -> it.toSingle()
                    }
                        .flatMap { processError(it) }
                } else BillingState.FallbackState.toSingle()
            }.onErrorReturnItem(BillingState.FallbackState)

    fun stopBilling() {
        launching = false
        // Builds a fresh client with pending purchases enabled and this listener; it does not end
        // a previous client, which endConnection handles.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
    }

    fun endConnection() {
        billingClient?.endConnection()
    }

    fun setState(state: ProcessingState) {
        updateState(state)
    }

    private fun updateState(value: ProcessingState) {
        // Equal values are dropped, so observers see each change once.
        if (state != value) {
            state = value
            acknowledgeStateSubject.onNext(value)
        }
    }

    private fun trackLaunchBilling(productId: String) =
        fromAction {
            val actionId =
                when {
                    // Only ValdeVan and coin products have named actions; any other id logs the
                    // else-branch value.
                    billingInteractor.isValdeVan(productId) -> "ai_pro_subscription_purchase_clicked"
                    billingInteractor.isPurchaseCoins(productId) -> "purchase_coins_clicked"
                    else -> ""
                }
            actionTracker.logAction(actionId)
        }

    private fun validateAndAcknowledge(
        purchase: Purchase,
        productType: SubscriptionType2
    ): Single<PurchaseResult> {
        // Observers see InProcess before the server check starts.
        setState(ProcessingState.InProcess(productType))
        return validatePurchase(purchase)
            .observeOn(schedulers.mainThread())
            .flatMap { acknowledgePurchaseResult ->
                if (acknowledgePurchaseResult is PurchaseResult.Validated) {
                    // Reached only after validation succeeded; acknowledgement uses the purchase
                    // token.
                    Single.create<PurchaseResult> { emitter ->
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // On success the JustCompleted event is also pushed back into
                        // purchaseStateSubject, where observePurchasesUpdate passes it on through
                        // its else branch.
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                            billingResult.onSuccessOrError(
                                success = {
                                    launching = false
                                    setState(ProcessingState.Done(productType))
                                    purchaseStateSubject.onNext(
                                        PurchaseResult.JustCompleted(
                                            purchase
                                        )
                                    )
                                    emitter.onSuccess(PurchaseResult.JustCompleted(purchase))
                                },
                                error = {
                                    launching = false
                                    setState(ProcessingState.Undefined)
                                    emitter.onError(it)
                                }
                            )
                        }
                    }
                } else {
                    // Validation errors reset launching and the state, and the error result is
                    // returned for processError to handle.
                    launching = false
                    setState(ProcessingState.Undefined)
                    Single.just(acknowledgePurchaseResult)
                }
            }
    }

    private fun validatePurchase(purchase: Purchase): Single<PurchaseResult> {
        // Only purchases with an AI pro product id are checked on the server; any other purchase
        // is treated as validated at once.
        val productId = billingInteractor.findAiProProductId(purchase)
        val validation = if (productId != null) {
            billingInteractor.validateAiSubscriptionPurchase(purchase.purchaseToken, productId)
        } else {
            Completable.complete()
        }
        // This Single never errors. Unauthorized and Forbidden both become ErrorUnauthorized, and
        // any other failure becomes ErrorBravebexValidation, which processError may retry.
        return validation
            .toSingleDefault<PurchaseResult>(PurchaseResult.Validated(purchase))
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is AuthErrors.UnauthorizedException -> PurchaseResult.ErrorUnauthorized(purchase).toSingle()
                    is AuthErrors.ForbiddenException -> PurchaseResult.ErrorUnauthorized(purchase).toSingle()
                    else -> PurchaseResult.ErrorBravebexValidation(purchase).toSingle()
                }
            }
    }

    /**
     * Only ErrorBravebexValidation is retried. retriesLeft is shared by all purchases for the life
     * of this manager. With 3 retries 5 s apart, one purchase can wait up to 15 s before the last
     * error result is passed on.
     */
    private fun processError(state: BillingState): Single<BillingState> =
        if (state is PurchaseResult.ErrorBravebexValidation) {
            // Example: with retriesLeft at 3, a failing purchase retries at 5, 10 and 15 s, then
            // its error result is emitted and later failures get no retry.
            if (retriesLeft > 0) {
                retriesLeft--
                // Retry the validation after a delay while retries are left
                Single.timer(PENDING_ITEM_PURCHASE_REFRESH_PERIOD_IN_SEC, TimeUnit.SECONDS).flatMap {
                    // Each retry result goes back through processError, so another failure
                    // consumes another retry.
                    validatePurchase(state.purchase).flatMap { processError(it) }
                }
            } else {
                state.toSingle()
            }
        } else {
            state.toSingle()
        }

    /**
     * Called by the client when a launched flow ends, so launching is cleared first whatever the
     * result.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        launching = false
        // Only a successful result is handled; failures and cancels just leave launching cleared.
        billingResult.onSuccess(
            success = {
                purchases?.forEach { purchase ->
                    when {
                        // Pending and other states are ignored; unacknowledged purchases go to
                        // validation, acknowledged ones only update pendingPurchase.
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                            if (!purchase.isAcknowledged) {
                                purchaseStateSubject.onNext(PurchaseResult.Purchased(purchase))
                            } else {
                                pendingPurchase =
                                    purchases.find { billingInteractor.containsValdeVan(it) }
                            }
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Dialog callback that clears errorDialogShown and returns the dialog result unchanged.
     */
    private class ErrorDialogResultHandler(
        private val manager: BillingManager
    ) : (TextDialogResult) -> TextDialogResult {

        override fun invoke(result: TextDialogResult): TextDialogResult {
            manager.errorDialogShown = false
            return result
        }
    }

    /**
     * Dialog callback: a positive answer runs validation again for the purchase, any other answer
     * returns the original result.
     */
    private class ErrorValidationDialogHandler(
        private val manager: BillingManager,
        private val purchaseResult: PurchaseResult
    ) : (TextDialogResult) -> SingleSource<out PurchaseResult> {

        override fun invoke(result: TextDialogResult): SingleSource<out PurchaseResult> =
            when (result) {
                is TextDialogResult.PositiveResult -> manager.validatePurchase(purchaseResult.purchase)
                else -> purchaseResult.toSingle()
            }
    }
}
