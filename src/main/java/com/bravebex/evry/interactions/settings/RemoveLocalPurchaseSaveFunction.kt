/*
 * Passes the whole purchase list to setLocalPurchases and returns that Completable unchanged.
 * Whether the save completes or fails is decided by the data source.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.interactions.billing.LocalPurchase
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

internal class RemoveLocalPurchaseSaveFunction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function1<List<LocalPurchase>, Completable> {

    override fun invoke(
        purchases: List<LocalPurchase>
    ): Completable = dataSource.setLocalPurchases(
        purchases
    )
}
