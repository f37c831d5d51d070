/*
 * Two ways a feed pull-down gesture can be handled; each singleton equals only its own type and
 * has a fixed hash code and a plain name.
 */
package com.bravebex.evry.components

sealed class RefreshState {
    object ShowForYouAdditionalState : RefreshState() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is ShowForYouAdditionalState
        }

        override fun hashCode(): Int {
            return -1490300015
        }

        override fun toString(): String {
            return "ShowForYouAdditional"
        }
    }

    object RefreshFeed : RefreshState() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is RefreshFeed
        }

        override fun hashCode(): Int {
            return 1287574050
        }

        override fun toString(): String {
            return "RefreshFeed"
        }
    }
}
