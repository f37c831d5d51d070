/*
 * Puts the remote, product and settings stores behind one facade for the purchase flow. Validating
 * an AI subscription chains three steps: the user id, then the wize profile id, then the remote
 * check, which fails the Completable when the response reports no success. The other methods pass
 * straight through, with settings holding the last subscription state and a status number per
 * purchase key.
 */
package com.bravebex.evry.interactions.billing

import com.bravebex.evry.ai.wizeuser.WizeProfileRepository
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BillingRepository(
    private val profileInteractor: ProfileInteractor,
    private val wizeProfileRepository: WizeProfileRepository,
    private val billingRemoteDataSource: BillingRemoteDataSource,
    private val billingLocalDataSource: BillingLocalDataSource,
    private val localDataSource: SettingsLocalDataSource
) {

    fun validateAiSubscriptionPurchase(
        purchaseToken: String,
        productId: String,
    ): Completable {
        return profileInteractor.getUserId()
            .flatMap { userId ->
                wizeProfileRepository.getWizeProfile()
                    .map { userId to it.id }
            }
            .flatMap {
                // it.first is the user id and it.second the wize profile id, in the order
                // validateAiSubscription expects.
                billingRemoteDataSource.validateAiSubscription(
                    it.first,
                    it.second,
                    purchaseToken,
                    productId,
                )
            }
            .flatMapCompletable { response ->
                if (response.success) {
                    Completable.complete()
                } else {
                    // Throwing inside flatMapCompletable reaches subscribers as an error signal on
                    // the returned Completable, not as completion.
                    throw Error("Error while Fin Wize validation")
                }
            }
    }

    fun verifyPurchase(purchaseToken: String, productId: String): Completable {
        return billingRemoteDataSource.verifyPurchase(purchaseToken, productId)
    }

    fun observeLastPurchaseKey(): Single<String> {
        return localDataSource.getAiSubscriptionState()
    }

    fun getPurchaseStatus(purchaseKey: String): Single<Int> {
        return localDataSource.getPurchaseState(purchaseKey)
    }

    fun observeProductsInfo(): Observable<List<ProductInfo>> {
        return billingLocalDataSource.observeProducts()
    }

    fun observePurchaseState(purchaseKey: String): Observable<Int> {
        // Equal states in a row are dropped, so 1, 1, 2 reaches subscribers as 1, 2.
        return localDataSource.observePurchaseState(purchaseKey).distinctUntilChanged()
    }

    fun saveState(state: String): Completable {
        return localDataSource.setAiSubscriptionState(state)
    }

    fun saveProductsInfo(productsInfo: List<ProductInfo>): Completable {
        return billingLocalDataSource.saveProductsInfo(productsInfo)
    }

    fun savePurchaseState(purchaseKey: String, state: Int): Completable {
        return localDataSource.setPurchaseState(purchaseKey, state)
    }

}
