/*
 * Receives the new position whenever the snapped item changes.
 */
package com.bravebex.evry.presentation.middlemenu

interface SnapPositionListener {
    fun onSnapPositionChanged(position: Int);
}
