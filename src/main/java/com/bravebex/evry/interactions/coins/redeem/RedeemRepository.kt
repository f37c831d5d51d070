/*
 * Sits between the remote redeem source and the local cache for vendors and counters. A successful
 * remote vendor fetch is flattened into one entity list and handed to the local source, which is
 * where getLocalRedeemVendorById later looks vendors up. Counters are fetched remotely by
 * getCounters, but observeCounters reads the local store, so fresh counters show up there only
 * after a caller passes them to saveCounters. Redeem and trust-level responses are reduced to
 * completion or error.
 */
package com.bravebex.evry.interactions.coins.redeem

import com.bravebex.evry.extensions.toCompletable
import entity.RedeemVendorEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mapper.RedeemVendorMapper
import model.CountersResponse
import model.RedeemVendorType
import redeem.RedeemCounter
import redeem.RedeemOption
import redeem.RedeemVendors
import redeem.UserRedeemInfo
import redeem.Vendor

class RedeemRepository(
    private val remoteDataSource: RedeemRemoteDataSource,
    private val localDataSource: RedeemLocalDataSource,
) {
    /**
     * Concatenates the non-null lists in the fixed order amazon, ethereum, pypl, cash, xsolla (a
     * null list adds nothing), then maps each vendor to a cache entity. For example, 2 amazon
     * vendors, null ethereum and 1 cash vendor give 3 entities.
     */
    private fun flattenVendors(model: RedeemVendors): List<RedeemVendorEntity> {
        return ArrayList<Vendor.VendorData>()
            .apply { model.amazon?.let { addAll(it) } }
            .apply { model.ethereum?.let { addAll(it) } }
            .apply { model.pypl?.let { addAll(it) } }
            .apply { model.cash?.let { addAll(it) } }
            .apply { model.xsolla?.let { addAll(it) } }
            .map { RedeemVendorMapper.mapFrom(it) }
    }

    /** Drops the cached vendors and vendor counters. */
    fun clearCache(): Completable = clearLocalVendors().andThen(localDataSource.clearUserVendorCounters())

    fun clearLocalVendors(): Completable {
        return localDataSource.clearVendors()
    }

    fun getLocalRedeemVendorById(vendorId: String): Single<Vendor.VendorData> {
        return localDataSource.getVendorById(vendorId)
            .map { RedeemVendorMapper.mapTo(it) }
    }

    fun getRedeemOptions(
        type: RedeemVendorType,
        vendorId: String,
    ): Single<List<RedeemOption>> {
        return remoteDataSource.getVendorItems(type, vendorId)
    }

    fun getRemoteRedeemVendors(): Single<RedeemVendors> {
        // doOnSuccess hands the flattened vendors to the local source as a side step and passes
        // the fetched model downstream unchanged; on an error nothing is saved.
        return remoteDataSource
            .getRedeemVendors()
            .doOnSuccess { localDataSource.saveVendors(flattenVendors(it)) }
    }

    fun getCounters(): Single<CountersResponse> {
        return remoteDataSource.getCounters()
    }

    fun getUserRedeemInfo(userId: String): Single<UserRedeemInfo> {
        return remoteDataSource.getUserRedeemInfo(userId)
    }

    fun observeCounters(): Observable<List<RedeemCounter>> {
        return localDataSource.observeCounters()
    }

    fun requestRedeem(
        type: RedeemVendorType,
        vendorId: String,
        coins: Int,
        confirmed: Boolean,
        email: String?,
        walletAddress: String?,
        beneficiaryName: String?,
        beneficiaryPhoneNumber: String?,
    ): Completable {
        // ignoreElement discards the ResponseData, so any response that arrives completes the
        // Completable whatever it contains; only an error from the call fails it.
        return remoteDataSource
            .requestRedeem(
                type = type,
                vendorId = vendorId,
                coins = coins,
                confirmed = confirmed,
                email = email,
                walletAddress = walletAddress,
                beneficiaryName = beneficiaryName,
                beneficiaryPhoneNumber = beneficiaryPhoneNumber,
            ).ignoreElement()
    }

    fun saveCounters(counters: List<RedeemCounter>): Completable {
        return localDataSource.saveCounters(counters)
    }

    fun updateTrustLevel(trustLevel: Float): Completable {
        return remoteDataSource.updateTrustLevel(trustLevel).toCompletable()
    }

    fun validateUserForRedeem(
        firebaseToken: String,
        phoneNumber: String,
    ): Single<Boolean> = remoteDataSource.validateUserForRedeem(firebaseToken, phoneNumber)

    fun validateWalletAddress(
        vendorId: String,
        address: String,
    ): Single<Boolean> = remoteDataSource.validateWalletAddress(vendorId, address)
}
