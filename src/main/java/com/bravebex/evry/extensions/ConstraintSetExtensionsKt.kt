/*
 * Re-reads the layout's current constraints into this set, adds one connection and writes the set
 * back, so earlier edits made only on the set are lost.
 */
package com.bravebex.evry.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.applyConnection(
    layoutContainer: ConstraintLayout,
    viewId: Int,
    viewConstraint: Int,
    viewConstraintToId: Int,
    viewConstraintTo: Int
) {
    clone(layoutContainer)
    connect(viewId, viewConstraint, viewConstraintToId, viewConstraintTo)
    applyTo(layoutContainer)
}
