/*
 * Marker type for ticker rating events; Keep stops code shrinking from removing it.
 */
package com.bravebex.evry.model.data.events

import androidx.annotation.Keep

@Keep
interface UserEventTickerRating : UserEvent
