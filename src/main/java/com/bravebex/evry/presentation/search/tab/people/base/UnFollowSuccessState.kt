/*
 * Invoking an instance runs the wrapped suspend block and returns its State holding a list of
 * ProfileItem.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem

internal class UnFollowSuccessState(
  private val block: suspend () -> State<List<ProfileItem>>
) {

  suspend operator fun invoke(): State<List<ProfileItem>> = block.invoke()
}
