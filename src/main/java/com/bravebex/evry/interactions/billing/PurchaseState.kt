/*
 * Sealed purchase state carrying an integer code: 0 for Undefined, 1 for Purchased.
 */
package com.bravebex.evry.interactions.billing

sealed class PurchaseState(val state: Int) {

    data object Undefined : PurchaseState(0)

    data object Purchased : PurchaseState(1)

    companion object {
    }
}
