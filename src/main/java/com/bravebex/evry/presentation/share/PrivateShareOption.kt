/*
 * A menu entry for private sharing, titled from a string resource; ShareType.toDestination returns
 * it for PrivateShareType.
 */
package com.bravebex.evry.presentation.share

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

object PrivateShareOption : ShareMenuItem {
    @StringRes
    override val titleRes: Int = StringResourceIds.flat_share_text_to_private_title
    private val shareType = ShareType.PrivateShareType
}
