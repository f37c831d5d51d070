/*
 * Three-state import status whose toString gives fixed upper-case labels through a when covering
 * every sealed object.
 */
package source.state

sealed class ImportState {
  data object None : ImportState()

  data object InProcess : ImportState()

  data object Added : ImportState()

  final override fun toString(): String {
    return when (this) {
      None -> "NONE"
      InProcess -> "IN_PROCESS"
      Added -> "ADDED"
    }
  }
}
