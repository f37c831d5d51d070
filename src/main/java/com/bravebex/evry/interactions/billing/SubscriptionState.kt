/*
 * Availability, purchase and old-user flags held together with data-class equality.
 */
package com.bravebex.evry.interactions.billing

data class SubscriptionState(val isSubscriptionAvailable: Boolean, val isPurchased: Boolean,
                            val isOldUser: Boolean)
