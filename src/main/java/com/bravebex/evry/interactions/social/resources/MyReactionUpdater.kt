/*
 * Function object that returns the resource with its social data's myReaction replaced by
 * reaction, which must be assigned before invoke or access throws.
 */
package com.bravebex.evry.interactions.social.resources

import app.feed.Resource
import app.feed.transformSocialData

private class MyReactionUpdater : (Resource) -> Resource {

    lateinit var reaction: String

    override fun invoke(resource: Resource): Resource =
        resource.transformSocialData { socialData ->
            socialData.copy(myReaction = reaction)
        }
}
