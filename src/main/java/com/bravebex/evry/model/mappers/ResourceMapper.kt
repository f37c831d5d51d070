/*
 * Converts between the domain Resource hierarchy and the single ResourceEntity row type, in both
 * directions. On write the runtime class decides: a WebResource keeps its contentMeta and domain
 * and gets its class's type key. Every other Resource is saved with the UNKNOWN key and those two
 * slots set to null. On read only the stored key decides, so any row not keyed WEB comes back as
 * an UnknownResource.
 */
package com.bravebex.evry.model.mappers

import app.feed.Resource
import com.bravebex.evry.model.data.PreviewDimension
import com.bravebex.evry.model.data.ResourceTypes
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.ResourceEntity

object ResourceMapper : BidirectionalMapper<Resource, ResourceEntity> {

    private fun entityToUnknownResource(entity: ResourceEntity) =
        UnknownResource(
            entity.id, entity.title, entity.url,
            entity.previewUrl, entity.isNotSafe, entity.stats,
            entity.socialData, null, entity.previewDimensions,
            entity.author, entity.createdTs
        )

    /**
     * Every Resource that is not a WebResource lands here and reads back as an UnknownResource; a
     * null previewDimension is saved as PreviewDimension.empty.
     */
    private fun unknownResourceToEntity(resource: Resource) =
        ResourceEntity(
            resource.id, resource.title, resource.url, resource.description, resource.isNotSafe,
            ResourceTypes.UNKNOWN.key, resource.stats, resource.resourceSocialData, null, null,
            resource.previewDimension ?: PreviewDimension.empty, resource.articleAuthor,
            resource.createdTs
        )

    /**
     * Throws IllegalArgumentException if either contentMeta or domain is null, so a row stored
     * with the web key must carry both.
     */
    private fun entityToWebResource(entity: ResourceEntity) =
        WebResource(
            entity.id, entity.title, entity.url,
            entity.previewUrl, entity.isNotSafe, entity.stats,
            entity.socialData, entity.contentMeta ?: throw
            IllegalArgumentException("contentMeta can't be null"),
            entity.domain ?: throw IllegalArgumentException("domain can't be null"),
            null, entity.previewDimensions,
            entity.author, entity.createdTs
        )

    private fun webResourceToEntity(resource: WebResource) =
        ResourceEntity(
            resource.id, resource.title, resource.url, resource.description, resource.isNotSafe,
            ResourceTypes.fromClazz(WebResource::class.java).key, resource.stats,
            resource.resourceSocialData, resource.contentMeta, resource.domain,
            resource.previewDimension ?: PreviewDimension.empty,
            resource.articleAuthor, resource.createdTs
        )

    override fun toEntity(value: Resource): ResourceEntity =
        if (value is WebResource) webResourceToEntity(value) else unknownResourceToEntity(value)

    override fun toDomain(value: ResourceEntity): Resource =
        when (ResourceTypes.fromKey(value.type)) {
            ResourceTypes.WEB -> entityToWebResource(value)
            else -> entityToUnknownResource(value)
        }
}
