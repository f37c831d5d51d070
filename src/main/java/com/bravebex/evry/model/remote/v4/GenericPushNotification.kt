/*
 * Open base for push payloads, holding only the private type string each subclass must pass in.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

open class GenericPushNotification(
        @SerializedName("type") private var type: String
) {

}
