/*
 * Treats two metadata items as equal when their resource ids match and ignores their other fields.
 */
package com.bravebex.evry.presentation.browser

object SameResourceIdComparator : Function2<ResourceMetadata, ResourceMetadata, Boolean> {
    override fun invoke(first: ResourceMetadata, second: ResourceMetadata): Boolean =
        first.resourceId == second.resourceId
}
