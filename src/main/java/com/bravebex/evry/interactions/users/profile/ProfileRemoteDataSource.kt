/*
 * Fetches the profile through EvryApi.getMyProfile and converts it with toProfileItem; nothing is
 * cached or stored here.
 */
package com.bravebex.evry.interactions.users.profile

import api.EvryApi
import com.bravebex.evry.model.local.ProfileItem
import io.reactivex.Single
import app.profile.toProfileItem

class ProfileRemoteDataSource(
        private val braveBexApi: EvryApi
) {
    fun getUserProfile(): Single<ProfileItem> {
        return braveBexApi
                .getMyProfile()
                .map { it.toProfileItem("") }
    }
}
