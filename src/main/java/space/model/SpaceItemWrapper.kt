/*
 * Wraps a space with quick-save, in-progress and active flags; toString writes out the same format
 * a data class generates.
 */
package space.model

import com.bravebex.evry.model.data.Space

data class SpaceItemWrapper(
  val space: Space,
  val isQuickSave: Boolean,
  val inProgress: Boolean,
  val isActive: Boolean,
) {
  override fun toString(): String {
    return "SpaceItemWrapper(space=$space, " +
            "isQuickSave=$isQuickSave, " +
            "inProgress=$inProgress, " +
            "isActive=$isActive" +
            ")"
  }
}
