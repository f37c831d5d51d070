package com.bravebex.evry.interactions.coins.redeem

import android.content.Context
import com.bravebex.evry.navigation.ScreensInteractor
import io.reactivex.Completable

class RedeemInteractor(
    private val context: Context,
    private val redeemRepository: RedeemRepository,
    private val screensInteractor: ScreensInteractor
) {

    companion object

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
