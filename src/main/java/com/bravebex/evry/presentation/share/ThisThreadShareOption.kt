/*
 * A menu entry for sharing to this thread, titled from a string resource; ShareType.toDestination
 * returns it for ThisThreadShareType.
 */
package com.bravebex.evry.presentation.share

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

object ThisThreadShareOption : ShareMenuItem {
    @StringRes
    override val titleRes: Int = StringResourceIds.flat_share_menu_this_thread
    private val shareType = ShareType.ThisThreadShareType
}
