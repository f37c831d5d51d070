/*
 * The sealed root type shared by share destinations and ShareToSpaceOption.
 */
package com.bravebex.evry.presentation.share

sealed interface ShareTarget
