/*
 * Share targets that ShareType.toDestination can return, with or without a title.
 */
package com.bravebex.evry.presentation.share

sealed interface ShareDestination : ShareTarget
