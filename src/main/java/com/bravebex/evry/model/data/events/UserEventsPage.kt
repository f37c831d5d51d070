/*
 * Holds one page of events read by Gson, with its page index.
 */
package com.bravebex.evry.model.data.events

import com.google.gson.annotations.SerializedName

data class UserEventsPage(
    @SerializedName("pageIndex")
    val pageIndex: Int,

    @SerializedName("events")
    private val events: List<UserEvent>
) {
    /**
     * The read-only view of the private list that Gson fills through reflection.
     */
    val eventList: List<UserEvent>
        get() = events
}
