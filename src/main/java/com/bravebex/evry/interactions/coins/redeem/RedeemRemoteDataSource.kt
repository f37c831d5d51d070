/*
 * Calls the remote redeem API to list vendors and their options, read counters and user redeem
 * info, submit redeem requests and trust-level updates, and validate phone numbers and wallet
 * addresses. Most methods pack their arguments into request objects and return the API's Single as
 * it comes. Three methods reshape the result: vendor lists get tagged with their type, a failed
 * phone validation becomes an error carrying a localized message, and wallet validation keeps one
 * field of its response.
 */
package com.bravebex.evry.interactions.coins.redeem

import android.annotation.SuppressLint
import android.content.Context
import api.EvryApi
import com.bravebex.evry.extensions.toSingle
import com.bravebex.mobile.R
import io.reactivex.Single
import model.CountersResponse
import model.RedeemVendorType
import redeem.RedeemOption
import redeem.RedeemRequest
import redeem.RedeemVendors
import redeem.UserRedeemInfo
import redeem.WalletAddressRequest
import remote.ResponseData
import remote.TrustLevelRequest
import remote.UserValidationRequest

/**
 * Wraps EvryApi for redeem calls; the Context is used only to read the phone validation error
 * message.
 */
open class RedeemRemoteDataSource(
    private val context: Context,
    private val braveBexApi: EvryApi,
) {
    fun getVendorItems(
        type: RedeemVendorType,
        vendorId: String,
    ): Single<List<RedeemOption>> {
        return braveBexApi
            .getRedeemOptions(type.type, vendorId)
    }

    // Tags every vendor with the type of the list it came from.
    @SuppressLint("CheckResult")
    fun getRedeemVendors(): Single<RedeemVendors> {
        // Each of the five vendor lists may be null and stays null; a present list is copied item
        // by item with the type set, so later code can tell which list a vendor came from.
        return braveBexApi.getRedeemVendors()
            .map { model ->
                RedeemVendors(
                    amazon = model.amazon?.map { it.copy(type = RedeemVendorType.Amazon) },
                    pypl = model.pypl?.map { it.copy(type = RedeemVendorType.Paypal) },
                    xsolla = model.xsolla?.map { it.copy(type = RedeemVendorType.Xsolla) },
                    ethereum = model.ethereum?.map { it.copy(type = RedeemVendorType.Ethereum) },
                    cash = model.cash?.map { it.copy(type = RedeemVendorType.Cash) },
                )
            }
    }

    fun getCounters(): Single<CountersResponse> {
        return braveBexApi.getCounters()
    }

    fun getUserRedeemInfo(userId: String): Single<UserRedeemInfo> {
        return braveBexApi.getUserRedeemInfo(userId)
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
    ): Single<ResponseData> {
        return braveBexApi.requestRedeem(type.type, vendorId, RedeemRequest(coins, confirmed, email, walletAddress, beneficiaryName, beneficiaryPhoneNumber))
    }

    fun updateTrustLevel(trustLevel: Float): Single<ResponseData> {
        return braveBexApi.updateTrustLevel(TrustLevelRequest(trustLevel))
    }

    fun validateUserForRedeem(
        firebaseToken: String,
        phoneNumber: String,
    ): Single<Boolean> {
        return braveBexApi
            .validateUserForRedeem(UserValidationRequest(firebaseToken, phoneNumber))
            .flatMap { responseData ->
                if (responseData.isSuccess) {
                    // This branch runs only when isSuccess is true, so the emitted value is built
                    // from true.
                    responseData.isSuccess.toSingle()
                } else {
                    // The message comes from string resources, which is the only use of the
                    // Context in this class.
                    Single.error<Boolean>(Exception(context.getString(R.string.flat_redeem_phone_validation_error)))
                }
            }
    }

    fun validateWalletAddress(
        vendorId: String,
        address: String,
    ): Single<Boolean> {
        // Destructuring keeps only the response's first component as the Boolean result.
        return braveBexApi.validateWalletAddress(vendorId, WalletAddressRequest(address)).map { (isValid) -> isValid }
    }
}
