/*
 * Classifies Play Billing purchases by product id, exposes purchase-state and product-info streams
 * from the billing repository, and validates purchases with the backend. Each validation first
 * stores the purchase locally through the settings repository and deletes it once the server
 * accepts it or reports a duplicate receipt, so a failed validation leaves the record for
 * validateLocalPurchases to retry. setSubscriptionState saves the state and then, for the AI-pro
 * product ids, stores the active id and posts the subscription to FinWize. The remote-config
 * values are read lazily on first use and then held for the life of the interactor.
 */
package com.bravebex.evry.interactions.billing

import app.core.scheduling.SchedulerProvider
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bravebex.evry.ai.finwizeuser.FinWizeRepository
import com.bravebex.evry.ai.finwizeuser.model.FinWizeSubscriptionPostData
import com.bravebex.evry.extensions.getBillingPriceConfigs
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.extensions.getStartSubscriptionDate
import com.bravebex.evry.extensions.isProSubscriptionLimited
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.billing.PurchaseState.Purchased
import com.bravebex.evry.interactions.billing.SubscriptionType2.ValdeVan
import com.bravebex.evry.interactions.billing.SubscriptionType2.ProSubscription
import com.bravebex.evry.interactions.billing.SubscriptionType2.PurchaseCoins
import com.bravebex.evry.interactions.billing.SubscriptionType2.Undefined
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.extensions.parseErrorMessage
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import java.util.Locale
import kotlin.text.Regex

class BillingInteractor(
    private val billingRepository: BillingRepository,
    private val profileInteractor: ProfileInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val settingsRepository: SettingsRepository,
    private val finWizeRepository: FinWizeRepository,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider
) {

    companion object {
        /**
         * Used with containsMatchIn, so the pattern may appear anywhere in the id; for example
         * "inapp_purchase.consumable.100coins" matches.
         */
        private const val PURCHASE_COINS_NAME_PATTERN = "inapp_purchase.consumable.(\\d+)coins"
    }

    private val purchaseCoinsIdPattern by lazy {
        Regex(PURCHASE_COINS_NAME_PATTERN)
    }

    /**
     * Captured once when the interactor is built; isBillingAvailable reads its isFinWizeMode on
     * every call.
     */
    private val purchaseState = settingsRepository.modeValue
    private val gson by lazy { Gson() }

    /**
     * Product id to percentage map, parsed on the first getConfiguredPrice call; a parse or lookup
     * failure is thrown inside that method's try, so it is logged and the price stays empty.
     */
    private val priceConfigs by lazy {
        gson.fromJson<Map<String, Int>>(
            remoteConfig.getBillingPriceConfigs(),
            object : TypeToken<Map<String, Int>>() {
            }.type
        )
    }

    private val startSubscriptionDate by lazy {
        remoteConfig.getStartSubscriptionDate()
    }

    /**
     * Checks run in this order, so a purchase holding both an AI-pro and a pro id is reported as
     * ValdeVan, and coin packs are matched only when neither subscription id is present.
     */
    fun getPurchaseType(purchase: Purchase) = when {
        purchase.products.any { isValdeVan(it) } -> ValdeVan
        purchase.products.any { isProSubscription(it) } -> ProSubscription
        purchase.products.any { isPurchaseCoins(it) } -> PurchaseCoins
        else -> Undefined
    }

    fun observeBillingConnection() = billingRepository.observeLastPurchaseKey()

    // Price scaled by the percentage configured remotely for the product; empty when none is set.
    fun getConfiguredPrice(productDetails: ProductDetails): String {
        var price = ""
        try {
            // Zero, negative or absent percentages all give 0.0 and an empty result. Example: a
            // config of 150 gives 1.5; with priceAmountMicros 2_000_000 and currency USD, the
            // amount is 2.0 × 1.5 = 3.0, so the result is "USD 3.00".
            val multiplier = priceConfigs[productDetails.productId]
                ?.takeIf { it > 0 }
                ?.let { it.toDouble() / 100 }
                ?: 0.0
            if (multiplier > 0.0) {
                // String.format uses the default locale, so the decimal separator can be a comma.
                val amount = String.format(
                    "%.2f",
                    (productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0) /
                            1000000 * multiplier
                )
                price = "${productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode} $amount"
            }
        } catch (e: Exception) {
            FdLog.logThrowable("BillingInteractor", e)
        }
        return price
    }

    fun observeLocalPurchases() = settingsRepository.observePurchases()

    /**
     * Must list the same ids as isValdeVan; setUndefinedSubscriptionsState relies on it to detect
     * that no AI-pro purchase is left.
     */
    fun containsValdeVan(purchase: Purchase): Boolean {
        return purchase.products.contains("ai_pro_subscription_with_gifts") ||
                purchase.products.contains("ai_pro_subscription_with_gifts_year")
    }

    fun findAiProProductId(purchase: Purchase): String? {
        return purchase.products.find { isValdeVan(it) }
    }

    fun isValdeVan(productId: String): Boolean {
        return productId == "ai_pro_subscription_with_gifts" ||
                productId == "ai_pro_subscription_with_gifts_year"
    }

    /**
     * True only when the stored status equals Purchased.state; the repository read runs on the io
     * scheduler.
     */
    fun isAiProUser(): Single<Boolean> = billingRepository
        .getPurchaseStatus(ValdeVan.type)
        .subscribeOn(schedulers.io())
        .map { it == Purchased.state }

    fun observeIsAiProUser(): Observable<Boolean> {
        return billingRepository
            .observePurchaseState(ValdeVan.type)
            .map { it == Purchased.state }
    }

    /**
     * Must stay in step with isProSubscription; setUndefinedSubscriptionsState uses it to decide
     * whether to reset the pro state.
     */
    fun containsProSubscription(purchase: Purchase): Boolean {
        return purchase.products.contains("pro_version_subscription") ||
                purchase.products.contains("pro_version_year_subscription")
    }

    fun findProProductId(purchase: Purchase): String? {
        return purchase.products.find { isProSubscription(it) }
    }

    fun isProSubscription(productId: String): Boolean {
        return productId == "pro_version_subscription" ||
                productId == "pro_version_year_subscription"
    }

    fun observeAllAiProSubscriptions(): Observable<List<ProductInfo>> {
        return billingRepository.observeProductsInfo()
            .map { infos ->
                infos.filter { isValdeVan(it.productId) }
            }
    }

    fun observeAllProSubscriptions(): Observable<List<ProductInfo>> {
        return billingRepository.observeProductsInfo()
            .map { infos ->
                infos.filter { isProSubscription(it.productId) }
            }
    }

    /**
     * Only the monthly id is looked up; when it is absent from the list, emptyProductInfo is
     * emitted instead.
     */
    fun observeProSubscriptionMonthlyInfo(): Observable<ProductInfo> = billingRepository.observeProductsInfo()
        .map { products ->
            products.find { it.productId == "pro_version_subscription" }.orDefault(emptyProductInfo)
        }

    /**
     * combineLatest emits only after both sources have emitted once, and it re-evaluates
     * isBillingAvailable on each emission.
     */
    fun observeProSubscriptionPurchaseState(): Observable<SubscriptionState> {
        return Observable.combineLatest(
            billingRepository
                .observePurchaseState(ProSubscription.type)
                .subscribeOn(schedulers.io()),
            observeIfOldUser()
                .subscribeOn(schedulers.io()),
            { state, isOldUser ->
                SubscriptionState(
                    isSubscriptionAvailable = isBillingAvailable(),
                    isPurchased = state == Purchased.state,
                    isOldUser = isOldUser
                )
            }
        )
    }

    /**
     * switchMap drops a pending profile lookup when the user id changes; because the mapper below
     * returns false, every emission here is false.
     */
    private fun observeIfOldUser(): Observable<Boolean> = profileInteractor
        .observeUserId()
        .switchMap {
            userProfileInteractor
                .getCurrentUserProfile()
                .toObservable()
        }
        .map(::isUserCreatedBeforeSubscriptionStart)

    /**
     * The purchase is saved locally before the server call, so an interrupted validation can be
     * retried later. After success, or after a 422 duplicate-receipt reply, the record is removed
     * by the final flatMapCompletable. In the duplicate case it is also removed once inside
     * onErrorResumeNext. Any other error ends the Completable with that error and leaves the
     * record stored.
     */
    fun validateAiSubscriptionPurchase(
        purchaseToken: String,
        productId: String
    ): Completable {
        return Single
            .fromCallable {
                LocalPurchase(
                    purchaseToken,
                    productId
                )
            }
            .flatMap { localPurchase ->
                settingsRepository
                    .addPurchase(localPurchase)
                    .andThen(
                        billingRepository.validateAiSubscriptionPurchase(
                            localPurchase.purchaseToken,
                            localPurchase.productId
                        )
                    ).onErrorResumeNext { error ->
                        (error as? HttpException)
                            ?.parseErrorMessage()?.takeIf {
                                // Both the message and the 422 status must match. An HttpException
                                // whose body yields no parsed message, or a non-HTTP error, falls
                                // through to Completable.error.
                                it.message == "validation/receive duplicate receipt" &&
                                        it.status == 422
                            }?.let {
                                removeLocalPurchase(localPurchase)
                            } ?: Completable.error(error)
                    }.toSingleDefault(localPurchase)
            }.flatMapCompletable(settingsRepository::removePurchase)
    }

    fun isPurchaseCoins(productId: String) =
        purchaseCoinsIdPattern.containsMatchIn(productId)

    /**
     * Same store, validate and remove flow as validateAiSubscriptionPurchase, but the check goes
     * through verifyPurchase for consumable coin packs.
     */
    fun validatePurchasedCoins(
        purchaseToken: String,
        productId: String
    ): Completable {
        return Single
            .fromCallable {
                LocalPurchase(
                    purchaseToken,
                    productId
                )
            }
            .flatMap { localPurchase ->
                settingsRepository
                    .addPurchase(localPurchase)
                    .andThen(
                        billingRepository.verifyPurchase(
                            localPurchase.purchaseToken,
                            localPurchase.productId
                        )
                    ).onErrorResumeNext { error ->
                        (error as? HttpException)
                            ?.parseErrorMessage()?.takeIf {
                                it.message == "validation/receive duplicate receipt" &&
                                        it.status == 422
                            }?.let {
                                removeLocalPurchase(localPurchase)
                            } ?: Completable.error(error)
                    }.toSingleDefault(localPurchase)
            }.flatMapCompletable(settingsRepository::removePurchase)
    }

    /**
     * purchaseKey is the same type key that setUndefinedSubscriptionsState resets to false.
     */
    fun markCongratsShown(purchaseKey: String): Completable {
        return settingsRepository.setPurchaseShown(purchaseKey, true)
    }

    fun saveProductsInfo(productsInfo: List<ProductInfo>): Completable {
        return billingRepository.saveProductsInfo(productsInfo)
    }

    fun setSubscriptionState(
        purchaseKey: String,
        state: Int,
        subscriptionKey: String
    ): Completable {
        // The repository state is saved first; if that save fails, the FinWize step is never
        // subscribed.
        return billingRepository.savePurchaseState(purchaseKey, state)
            .andThen(setAiSubscriptionState(purchaseKey, state, subscriptionKey))
    }

    fun setUndefinedSubscriptionsState(purchases: List<Purchase>): Completable {
        // fromCallable delays the check until subscription. The AI-pro reset completes before the
        // pro check runs, and either branch is skipped when a matching purchase is still present.
        return Single.fromCallable { purchases.none { containsValdeVan(it) } }
            .flatMapCompletable { isValdeVanUndefined ->
                if (isValdeVanUndefined) {
                    // The empty subscriptionKey fails isValdeVan, so
                    // setAiSubscriptionState does nothing here and FinWize is not told about the
                    // reset. The congrats flag is cleared so it shows again after a new purchase.
                    setSubscriptionState(
                        purchaseKey = "type_ai_pro_subscription",
                        state = PurchaseState.Undefined.state,
                        subscriptionKey = ""
                    ).andThen(
                        settingsRepository.setPurchaseShown("type_ai_pro_subscription", false)
                    )
                } else {
                    Completable.complete()
                }
            }.andThen(
                Single.fromCallable { purchases.none { containsProSubscription(it) } }
            ).flatMapCompletable { isProSubscriptionUndefined ->
                if (isProSubscriptionUndefined) {
                    // Pro subscriptions never reach FinWize: the empty key also fails isValdeVan,
                    // so only the stored state and the congrats flag are reset.
                    setSubscriptionState(
                        purchaseKey = "type_pro_subscription",
                        state = PurchaseState.Undefined.state,
                        subscriptionKey = ""
                    ).andThen(settingsRepository.setPurchaseShown("type_pro_subscription", false))
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Each stored purchase is validated by flatMapCompletable, which subscribes to all of them at
     * once. The Single emits the list as it was read, not what remains afterwards, and any failed
     * validation fails the whole Single. Ids that are neither AI-pro nor coin packs, such as the
     * pro subscription, are skipped.
     */
    fun validateLocalPurchases(): Single<List<LocalPurchase>> {
        return observeLocalPurchases().flatMap { localPurchases ->
            when {
                localPurchases.isNotEmpty() -> Observable
                    .fromIterable(localPurchases)
                    .flatMapCompletable {
                        when {
                            isValdeVan(it.productId) ->
                                validateAiSubscriptionPurchase(it.purchaseToken, it.productId)
                            isPurchaseCoins(it.productId) ->
                                validatePurchasedCoins(it.purchaseToken, it.productId)
                            else -> Completable.complete()
                        }
                    }.toSingleDefault(localPurchases)
                else -> emptyList<LocalPurchase>().toSingle()
            }
        }
    }

    /**
     * Purchasing is offered only outside FinWize mode and when remote config does not limit the
     * pro subscription.
     */
    private fun isBillingAvailable(): Boolean {
        return !purchaseState.isFinWizeMode && !remoteConfig.isProSubscriptionLimited()
    }

    private fun postFinWizeSubscription(isPro: Boolean, subscriptionId: String): Completable {
        val locale = Locale.getDefault()

        // The reply of subscribeUser is discarded by ignoreElement; only success or failure
        // reaches the caller.
        return finWizeRepository.subscribeUser(
            FinWizeSubscriptionPostData(
                isPro = isPro,
                subscriptionId = subscriptionId,
                language = locale.lowerLanguageCode,
                country = locale.lowerCountryCode,
                buildType = "wizebrowser"
            )
        ).ignoreElement()
    }

    // Old-user detection is disabled: every profile counts as a new user.
    private fun isUserCreatedBeforeSubscriptionStart(profile: UserProfile): Boolean {
        return false
    }

    private fun setAiSubscriptionState(
        purchaseKey: String,
        state: Int,
        subscriptionKey: String
    ): Completable {
        // Example: purchaseKey "type_ai_pro_subscription", state Purchased and key
        // "ai_pro_subscription_with_gifts_year" give isPro true, so that id is saved and posted.
        // Any other purchaseKey or state saves an empty id and posts isPro false.
        return if (isValdeVan(subscriptionKey)) {
            Single.fromCallable {
                purchaseKey == "type_ai_pro_subscription" && state == Purchased.state
            }.flatMapCompletable { isPro ->
                val postSubscriptionKey = if (isPro) subscriptionKey else ""

                billingRepository.saveState(
                    postSubscriptionKey
                ).andThen(
                    postFinWizeSubscription(
                        isPro = isPro,
                        subscriptionId = postSubscriptionKey
                    )
                )
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Shared by both validation flows to delete the stored record when the server reports a
     * duplicate receipt.
     */
    private fun removeLocalPurchase(localPurchase: LocalPurchase) =
        settingsRepository.removePurchase(localPurchase)

}
