/*
 * Pairs a Space with a selection flag; data-class equality compares both values.
 */
package selection

import com.bravebex.evry.model.data.Space

data class SelectedSpaceWrapper(
    val space: Space,
    val isSelected: Boolean
)
