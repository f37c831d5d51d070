/*
 * Invoking an instance runs the wrapped suspend block and returns its State<String> result.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State

internal class UnfollowState (
    private val block: suspend () -> State<String>
) {

    suspend operator fun invoke(): State<String> = block.invoke()
}
