/*
 * Two-state flag for whether the soft keyboard is opened or closed.
 */
package com.bravebex.flat.utils

enum class KeyboardStatus {
    OPENED,
    CLOSED
}
