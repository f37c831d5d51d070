/*
 * Calls before, runs the list-producing block on Dispatchers.IO through UnFollowSuccessState, then
 * passes a Success list to onSuccess or a Failure exception to onFailure, and always calls after
 * last.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UnFollowSuccessTryLaunch (
  private val before: (() -> Unit)?,
  private val onSuccess: ((List<ProfileItem>) -> Unit)?,
  private val onFailure: ((Throwable) -> Unit)?,
  private val after: (() -> Unit)?,
  private val block: suspend () -> State<List<ProfileItem>>
) {

  suspend operator fun invoke() {
    before?.invoke()

    try {
      val result: State<List<ProfileItem>> = withContext(Dispatchers.IO) {
        UnFollowSuccessState(block)()
      }

      when (result) {
        is State.Success -> onSuccess?.invoke(result.data)
        is State.Failure -> onFailure?.invoke(result.exception)
        else -> Unit
      }
    } catch (e: Throwable) {
      // Exceptions from the block, the dispatcher switch or either result callback are sent here
      // to onFailure.
      onFailure!!.invoke(e)
    } finally {
      after?.invoke()
    }
  }
}
