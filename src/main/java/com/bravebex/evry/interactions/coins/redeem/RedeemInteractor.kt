/*
 * Exposes redeem operations to the UI by delegating to the redeem repository: vendor lookup,
 * wallet address checks and cache clearing.
 */
package com.bravebex.evry.interactions.coins.redeem

import android.content.Context
import com.bravebex.evry.navigation.ScreensInteractor
import io.reactivex.Completable
import io.reactivex.Single
import redeem.RedeemVendors.RedeemVendor

class RedeemInteractor(
    private val context: Context,
    private val redeemRepository: RedeemRepository,
    private val screensInteractor: ScreensInteractor
) {

    companion object

    /**
     * The repository's vendor is wrapped as an EpicVendor, and a failed lookup fails the Single
     * unchanged.
     */
    fun getEpicVendor(vendorId: String): Single<RedeemVendor.EpicVendor> =
        redeemRepository.getLocalRedeemVendorById(vendorId).map { RedeemVendor.EpicVendor(it) }

    fun verifyWalletAddress(vendorId: String, address: String): Single<Boolean> =
        redeemRepository.validateWalletAddress(vendorId, address)

    fun observeVendors(): Completable {
        return redeemRepository.clearCache()
    }

    /**
     * Finishes at once without doing any work.
     */
    fun completeSilently(): Completable {
        return Completable.complete()
    }
}
