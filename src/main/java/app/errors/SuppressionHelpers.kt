/*
 * Holds one shared SuppressionHelper, a VersionedRandom, as a static field for Java callers.
 */
package app.errors

import app.compat.random.VersionedRandom

object SuppressionHelpers {
    @JvmField
    val helper: SuppressionHelper = VersionedRandom()
}
