/*
 * Models a space by type, tag and counter, and recognises one built-in private space whose tag is
 * save. getVisibility reduces type to public or private, and matchesSpace checks a tag and
 * visibility against that built-in space.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class Space(
    @SerializedName("type")
    val type: String?,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("counter")
    val counter: Int
) {
    /**
     * Any type other than private reads as public, and that includes null.
     */
    fun getVisibility(): String = if (type != PRIVATE) PUBLIC else PRIVATE

    fun isPrivate(): Boolean = type == PRIVATE

    fun matchesSpace(): Boolean = matchesSpace(
        spaceType = getVisibility(),
        spaceTag = tag
    )

    companion object {
        const val PUBLIC = "public"
        const val PRIVATE = "private"

        private val privateSpace: Space = Space(
            type = PRIVATE,
            tag = "save",
            counter = 0
        )

        fun getPrivateSpace(): Space = privateSpace

        fun toVisibility(isPrivate: Boolean): String =
            if (isPrivate) PRIVATE else PUBLIC

        // Returns true only for the tag save, in any letter case, with visibility private. For
        // example, tag SAVE with type null gives public visibility, so the result is false.
        fun matchesSpace(spaceType: String, spaceTag: String): Boolean =
            spaceTag.equals(privateSpace.tag, ignoreCase = true) &&
                privateSpace.getVisibility() == spaceType
    }
}
