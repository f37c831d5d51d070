/*
 * Pairs a source with its import state and an editable flag; getSourceCopy returns the held source
 * instance.
 */
package source.state

import com.bravebex.evry.model.data.source.Source

data class SourceItem(
  val source: Source,
  val state: ImportState,
  val isEditable: Boolean
) {
  fun getSourceCopy(): Source {
    return source
  }

  override fun toString(): String {
    return "SourceItem(source=$source, state=$state, isEditable=$isEditable)"
  }
}
