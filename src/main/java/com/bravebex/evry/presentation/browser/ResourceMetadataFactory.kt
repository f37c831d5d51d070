/*
 * Combines a url with a loaded (url, resource) pair into metadata, and yields the empty metadata
 * when the two urls differ.
 */
package com.bravebex.evry.presentation.browser

import feed.ContentResource

object ResourceMetadataFactory : Function2<String, Pair<String, ContentResource>, ResourceMetadata> {
    override fun invoke(url: String, resourceData: Pair<String, ContentResource>): ResourceMetadata {
        val resourceUrl: String = resourceData.first
        val resource: ContentResource = resourceData.second
        // E.g. url "a" with the pair ("b", r) gives ResourceMetadata.empty, which
        // IsNotEmptyMetadata rejects.
        return if (url == resourceUrl) ResourceMetadata(resource.id, url) else ResourceMetadata.empty
    }
}
