package com.bravebex.evry.interactions.coins.redeem

import android.content.Context
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.model.data.RedeemType
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import io.reactivex.Completable
import io.reactivex.Single
import model.RedeemVendorType
import redeem.RedeemVendors.RedeemVendor
import redeem.VendorAmount

class RedeemInteractor(
    private val context: Context,
    private val redeemRepository: RedeemRepository,
    private val screensInteractor: ScreensInteractor
) {

    companion object {
        private const val PREFERENCES_NAME = "redeem"
        private const val KEY_VERIFICATION_COMPLETE = "KEY_VERIFICATION_COMPLETE"
    }

    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /** Every vendor of the server's lists; the lists are cached locally on the way. */
    fun getRedeemVendors(): Single<List<RedeemVendor>> = redeemRepository.getRemoteRedeemVendors().map { it.all() }

    fun getRedeemVendorById(vendorId: String): Single<RedeemVendor.VendorInfo> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.VendorInfo(it) }

    fun getCharityVendor(vendorId: String): Single<RedeemVendor.Charity> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.Charity(it) }

    fun getCryptoVendor(vendorId: String): Single<RedeemVendor.CryptoVendor> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.CryptoVendor(it) }

    fun getGiftcardVendor(vendorId: String): Single<RedeemVendor.GiftcardVendor> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.GiftcardVendor(it) }

    fun getEpicVendor(vendorId: String): Single<RedeemVendor.EpicVendor> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.EpicVendor(it) }

    /**
     * The options endpoint takes the list the vendor came from, which the local cache keeps; the
     * screen's redeem type does not name it.
     */
    fun getRedeemOptions(type: RedeemType, vendorId: String): Single<List<VendorAmount>> =
        vendorType(vendorId)
            .flatMap { redeemRepository.getRedeemOptions(it, vendorId) }
            .map { options -> options.map { VendorAmount(it) } }

    /** Each amount is available when the user has the coins it costs. */
    fun getAvailableAmounts(amounts: List<VendorAmount>, userCoins: Int): Single<List<RedeemAmountItem>> =
        Single.fromCallable { amounts.map { RedeemAmountItem(it.amount, it.coins, it.coins <= userCoins) } }

    /** True once the user's phone number was validated for redeeming. */
    fun isVerificationComplete(): Single<Boolean> =
        Single.fromCallable { preferences.getBoolean(KEY_VERIFICATION_COMPLETE, false) }

    fun validateUserForRedeem(firebaseToken: String, phoneNumber: String): Single<Boolean> =
        redeemRepository.validateUserForRedeem(firebaseToken, phoneNumber).doOnSuccess { valid ->
            if (valid) preferences.edit().putBoolean(KEY_VERIFICATION_COMPLETE, true).apply()
        }

    fun verifyWalletAddress(vendorId: String, address: String): Single<Boolean> =
        redeemRepository.validateWalletAddress(vendorId, address)

    /** Asks the server to redeem the coins; the user confirmed it on the redeem screen. */
    fun redeem(
        type: RedeemVendorType?,
        productId: String,
        amount: Int,
        email: String?,
        walletAddress: String? = null,
        name: String? = null,
        account: String? = null,
    ): Completable =
        (type?.let { Single.just(it) } ?: vendorType(productId)).flatMapCompletable {
            redeemRepository.requestRedeem(it, productId, amount, true, email, walletAddress, name, account)
        }

    private fun vendorType(vendorId: String): Single<RedeemVendorType> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { requireNotNull(it.type) }

    /**
     * Only clears the repository cache; it emits nothing but completion.
     */
    fun observeVendors(): Completable {
        return redeemRepository.clearCache()
    }

    /**
     * Completes immediately, with no side effects.
     */
    fun completeSilently(): Completable {
        return Completable.complete()
    }
}
