/*
 * Supplies a bottom item's icon and background drawable ids.
 */
package com.bravebex.evry.presentation.resourcebottom

interface ResourceItemStyle {
    fun getIconRes(): Int
    fun getBackgroundRes(): Int
}
