/*
 * Parses the social network icon list from a raw JSON resource once, on first access, and exposes
 * it directly or wrapped in a Single.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

import android.content.Context
import com.bravebex.evry.Raw
import com.bravebex.evry.extensions.readRawResourceText
import com.bravebex.evry.model.data.SocialNetworkIcon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single

class SocialNetworksLocalDataSource(private val context: Context) {
    /**
     * NONE applies no locking, so a first access from several threads at once is not guarded.
     */
    internal val socialNetworksIcons: List<SocialNetworkIcon> by lazy(LazyThreadSafetyMode.NONE) {
        try {
            Gson().fromJson(
                context.readRawResourceText(Raw.social_networks_icons),
                object : TypeToken<List<SocialNetworkIcon>>() {}.type
            )
        } catch (e: Exception) {
            // Any read or parse failure yields an empty list, which then stays cached for the
            // object's lifetime.
            emptyList()
        }
    }

    fun observeSocialNetworksIcons(): Single<List<SocialNetworkIcon>> {
        return Single.fromCallable { socialNetworksIcons }
    }
}
