/*
 * A singleton share destination that ShareType.toDestination returns for DefaultShareType; it has
 * no menu title.
 */
package com.bravebex.evry.presentation.share

object DefaultShareOption : ShareDestination {
    private val shareType = ShareType.DefaultShareType
}
