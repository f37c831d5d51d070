/*
 * Tags a deep-link router result as opened automatically or manually.
 */
package com.bravebex.evry.presentation.home.feed.menu

sealed class MenuTarget {
    object AutoOpenTarget : MenuTarget()
    object ManualOpenTarget : MenuTarget()
}
