/*
 * Enumerates three constraint set states by name, with no attached data.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

enum class ConstraintSetState {
    HOME,
    HOME_SCROLL_DOWN,
    FOR_YOU_ADDITIONAL
}
