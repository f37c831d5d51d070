package com.bravebex.evry.interactions.settings

import com.bravebex.evry.interactions.billing.LocalPurchase

/**
 * Kotlin's toSet keeps the existing order, and a new purchase goes last; duplicates already in the
 * input are collapsed too.
 */
internal class BaseSettingsLocalDataSourceAddLocalPurchase1(
    val purchase: LocalPurchase
) : (List<LocalPurchase>) -> List<LocalPurchase> {

    // Adds the purchase only if an equal one is not stored yet
    override fun invoke(localPurchases: List<LocalPurchase>): List<LocalPurchase> =
        (localPurchases.toSet() + purchase).toList()
}
