/*
 * Pairs a resource id with its URL, and equality and hashing both depend on the two fields
 * together.
 */
package com.bravebex.evry.presentation.browser

class ResourceMetadata(
    val resourceId: String,
    val url: String
) {

    /**
     * Another name for resourceId.
     */
    val id: String
        get() = resourceId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ResourceMetadata) return false

        if (resourceId != other.resourceId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        // Combines both hashes with a multiplier of 31, so objects that are equal also share a
        // hash.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String = "ResourceMetadata(resourceId=$resourceId, url=$url)"

    companion object {

        /**
         * One shared instance whose id and URL are both empty strings.
         */
        internal val empty = ResourceMetadata("", "")
    }
}
