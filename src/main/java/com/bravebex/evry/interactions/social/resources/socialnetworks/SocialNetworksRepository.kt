/*
 * Serves icons from the locally parsed resource and page contents from the network, each by direct
 * delegation.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

import com.bravebex.evry.model.data.SocialNetworkIcon
import io.reactivex.Single

class SocialNetworksRepository(
    private val socialNetworksLocalDataSource: SocialNetworksLocalDataSource,
    private val socialNetworksRemoteDataSource: SocialNetworksRemoteDataSource
) {
    /**
     * The first subscription triggers the lazy resource parse on the subscribing thread.
     */
    fun getSocialNetworkIcons(): Single<List<SocialNetworkIcon>> =
        socialNetworksLocalDataSource.observeSocialNetworksIcons()
    fun getPage(link: String): Single<String> = socialNetworksRemoteDataSource.requestPage(link)
}
