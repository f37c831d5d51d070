/*
 * A share target for one space, named by spaceTag; the type defaults to FallbackShareType when it
 * is omitted.
 */
package com.bravebex.evry.presentation.share

data class ShareToSpaceOption(
    private val type: ShareType = ShareType.FallbackShareType,
    val spaceTag: String
) : ShareTarget
