/*
 * Closed set of activity type ids; the UserActivityData companion sends id as its type string.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

sealed class UserActivityType(@SerializedName("id") val id: String) {
    object ShareActivityType: UserActivityType("share")
    object PromocodeActivityType: UserActivityType("promocode")
}
