/*
 * Runs the package's launch helper inside runBlocking, once with a success and once with a
 * failure, and joins each job so that 42 and then the error land in order.
 */
package com.bravebex.evry.presentation.chat.base

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.failure
import result.success

class CoroutinesExtensionsTest {

    @Test
    fun launchHandsTheSuccessValueAndTheFailureErrorToTheirCallbacks() = runBlocking {
        val seen = mutableListOf<Any>()
        val error = IllegalStateException("topic not found")

        launch(onSuccess = { seen += it }, onError = { seen += it }) { success(42) }.join()
        launch(onSuccess = { seen += it }, onError = { seen += it }) { failure(error) }.join()

        assertEquals(listOf<Any>(42, error), seen)
    }
}
