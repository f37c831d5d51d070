/*
 * A closed set of ad action kinds, each carrying the string id that is submitted and logged.
 */
package com.bravebex.money.model

import com.google.gson.annotations.SerializedName

sealed class AdActionType(@SerializedName("id") val id: String) {
    object LoadAction : AdActionType("load")
    object FailAction : AdActionType("fail")
    object ClickAction : AdActionType("click")
    object CloseAction : AdActionType("close")
}
