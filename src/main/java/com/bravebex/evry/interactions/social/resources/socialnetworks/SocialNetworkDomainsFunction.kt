/*
 * Returns the domain of every bundled icon; source must be assigned before invoke, or lateinit
 * access throws.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

internal class SocialNetworkDomainsFunction : () -> List<String> {
    internal lateinit var source: SocialNetworksLocalDataSource

    override fun invoke(): List<String> {
        return source.socialNetworksIcons.map { it.domain }
    }
}
