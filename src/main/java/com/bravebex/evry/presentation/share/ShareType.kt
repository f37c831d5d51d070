/*
 * Lists the share kinds, each with a short code that Gson serializes under the name type. It also
 * maps each kind to the destination shown for it.
 */
package com.bravebex.evry.presentation.share

import com.google.gson.annotations.SerializedName

sealed class ShareType(@SerializedName("type") private val type: Short) {
    object ThisThreadShareType: ShareType(0)
    object DefaultShareType: ShareType(1)
    object FallbackShareType: ShareType(4)
    object OtherAppsShareType: ShareType(5)
    object DirectShareType: ShareType(6)
    object PrivateShareType: ShareType(7)
    object SpacesShareType: ShareType(8)
    object SpaceShareType: ShareType(9)

    companion object {
        /**
         * FallbackShareType and SpaceShareType have no branch of their own and fall to else, so
         * toDestination(SpaceShareType) returns OtherAppsShareOption, the same result as
         * OtherAppsShareType.
         */
        fun toDestination(shareType: ShareType): ShareDestination {
            return when (shareType) {
                ThisThreadShareType -> ThisThreadShareOption
                DefaultShareType -> DefaultShareOption
                OtherAppsShareType -> OtherAppsShareOption
                DirectShareType -> GroupsShareOption
                PrivateShareType -> PrivateShareOption
                SpacesShareType -> SpacesShareOption
                else -> OtherAppsShareOption
            }
        }
    }
}
