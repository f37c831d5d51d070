/*
 * Returns a new list without the held purchase. Kotlin's minus drops only the first element equal
 * to it and leaves the input list unchanged.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.interactions.billing.LocalPurchase
import kotlin.jvm.functions.Function1

internal class RemoveLocalPurchaseFilter(
    private val purchase: LocalPurchase
) : Function1<List<LocalPurchase>, List<LocalPurchase>> {

    override fun invoke(
        purchases: List<LocalPurchase>
    ): List<LocalPurchase> = purchases.minus(purchase)
}
