/*
 * Two-step lifecycle: dispose releases state, and restore makes the object usable again.
 */
package com.bravebex.evry.utils

interface Disposable {
    fun restore()
    fun dispose()
}
