/*
 * Wraps the repository's source-resource save as a mapping function that stores the list under
 * sourceId and re-emits it; sourceId and repository must be set before use.
 */
package com.bravebex.evry.interactions.social.resources

import feed.ContentResource
import io.reactivex.SingleSource

internal class LoadArticleResourcesMapper : (List<ContentResource>) -> SingleSource<List<ContentResource>> {

    lateinit var sourceId: String

    lateinit var repository: ResourcesRepository

    /**
     * Zero marks the first page, which replaces the source's stored links instead of adding to
     * them.
     */
    var offset = 0

    override operator fun invoke(resources: List<ContentResource>): SingleSource<List<ContentResource>> =
        repository.updateSourceResources(sourceId, resources, offset == 0).toSingleDefault(resources)
}
