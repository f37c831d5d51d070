package com.bravebex.flat.utils

object ImageUrls {

    /**
     * The avatar address of the user [id], in the size [AvatarUtils.sizeNames] gives [size]; null
     * for a blank id.
     */
    @JvmStatic
    fun getImageUrl(id: String?, size: Int): String? = AvatarUtils.getAvatarUrl(id, size)
}
