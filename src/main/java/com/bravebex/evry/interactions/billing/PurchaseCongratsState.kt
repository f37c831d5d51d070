/*
 * Two flags, purchased and shown, with data-class equality and copy.
 */
package com.bravebex.evry.interactions.billing

data class PurchaseCongratsState(val isPurchased: Boolean, val isShown: Boolean)
