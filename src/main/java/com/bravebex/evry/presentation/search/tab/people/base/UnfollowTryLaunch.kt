/*
 * Calls before, runs the block on Dispatchers.IO through UnfollowState, and sends a Success string
 * to onSuccess or a Failure exception to onFailure; after always runs last.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UnfollowTryLaunch (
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
        UnfollowState(block)()
      }

      // State variants other than Success and Failure are ignored, so neither callback fires for
      // them.
      when (result) {
        is State.Success -> onSuccess?.invoke(result.data)
        is State.Failure -> onFailure?.invoke(result.exception)
        else -> Unit
      }
    } catch (e: Throwable) {
      onFailure!!.invoke(e)
    } finally {
      after?.invoke()
    }
  }

}
