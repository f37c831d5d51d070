/*
 * Adds a comment to the event contract that already carries a resource.
 */
package com.bravebex.evry.model.data.events

import androidx.annotation.Keep

import com.bravebex.evry.model.data.comments.Comment

@Keep
interface UserEventWithComment : UserEventWithResource {
    val comment: Comment
}
