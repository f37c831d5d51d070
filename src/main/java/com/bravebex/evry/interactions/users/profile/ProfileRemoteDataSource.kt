package com.bravebex.evry.interactions.users.profile

import api.EvryApi
import com.bravebex.evry.model.local.ProfileItem
import io.reactivex.Single
import mapping.toProfileItem

class ProfileRemoteDataSource(
        private val braveBexApi: EvryApi
) {
    /**
     * The second argument to toProfileItem is always an empty string here.
     */
    fun getUserProfile(): Single<ProfileItem> {
        return braveBexApi
                .myProfile
                .map { toProfileItem(it, "") }
    }
}
