/*
 * Declares one back-press hook that answers with a Boolean.
 */
package com.bravebex.evry.presentation.base

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
