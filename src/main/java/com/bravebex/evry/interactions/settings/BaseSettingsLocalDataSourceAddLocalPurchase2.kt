/*
 * Wraps the data source's setLocalPurchases as a function, so a purchase list, such as the one
 * built by BaseSettingsLocalDataSourceAddLocalPurchase1, can be saved as a Completable.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.interactions.billing.LocalPurchase
import io.reactivex.Completable

internal class BaseSettingsLocalDataSourceAddLocalPurchase2(
    val receiver: BaseSettingsLocalDataSource
) : (List<LocalPurchase>) -> Completable {

    override fun invoke(list: List<LocalPurchase>): Completable =
        receiver.setLocalPurchases(list)
}
