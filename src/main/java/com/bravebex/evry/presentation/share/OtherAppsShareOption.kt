/*
 * A menu entry for other apps; ShareType.toDestination returns it for OtherAppsShareType and for
 * any type without its own branch.
 */
package com.bravebex.evry.presentation.share

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

object OtherAppsShareOption : ShareMenuItem {
    @StringRes
    override val titleRes: Int = StringResourceIds.flat_share_menu_other_apps
    private val shareType = ShareType.OtherAppsShareType
}
