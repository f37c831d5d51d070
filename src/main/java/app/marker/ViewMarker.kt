/*
 * Marker type that adds no members beyond those MessageView declares.
 */
package app.marker

import com.bravebex.evry.presentation.base.MessageView

interface ViewMarker: MessageView
