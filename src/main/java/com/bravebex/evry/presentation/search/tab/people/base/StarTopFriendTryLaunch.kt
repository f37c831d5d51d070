/*
 * Calls before, runs the block on Dispatchers.IO through StarTopFriendState, then sends a Success
 * payload to onSuccess or a Failure exception to onFailure, with after always running last.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StarTopFriendTryLaunch(
  private val before: (() -> Unit)?,
  private val onSuccess: ((String) -> Unit)?,
  private val onFailure: ((Throwable) -> Unit)?,
  private val after: (() -> Unit)?,
  private val block: suspend () -> State<String>
) {

  suspend operator fun invoke() {
    before?.invoke()

    try {
      val result: State<String> = withContext(Dispatchers.IO) {
        StarTopFriendState(block)()
      }

      when (result) {
        is State.Success -> onSuccess?.invoke(result.data)
        is State.Failure -> onFailure?.invoke(result.exception)
        else -> Unit
      }
    } catch (e: Throwable) {
      // Anything thrown by the block, the dispatcher switch or either result callback ends up
      // here; the finally block still runs after.
      onFailure!!.invoke(e)
    } finally {
      after?.invoke()
    }
  }
}
