/*
 * Predicate that accepts metadata unless it equals the ResourceMetadata.empty value.
 */
package com.bravebex.evry.presentation.browser

object IsNotEmptyMetadata : Function1<ResourceMetadata, Boolean> {
    override fun invoke(metadata: ResourceMetadata): Boolean = metadata != ResourceMetadata.empty
}
