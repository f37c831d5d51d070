/*
 * Immutable pair of flags for subscription availability and purchase status.
 */
package valdevan

data class ValdeVanState(
    val isSubscriptionAvailable: Boolean,
    val isPurchased: Boolean,
)
