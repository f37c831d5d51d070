package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result
import java.util.concurrent.Callable

/**
 * Allows for executing the operations of use cases and communicating their result.
 *
 * Furthermore, it is responsible for enqueuing partial operations of the use case lifecycle,
 * by executing them and forwarding the result to a callback.
 */
internal interface UseCaseScheduler {

    /**
     * Executes a use case's workload.
     *
     * @param runnable defines the work to be executed.
     */
    fun execute(runnable: Runnable)

    /**
     * Posts the result of a use case to its callback.
     */
    fun <R> post(
        result: Result<R>,
        completion: ((Result<R>) -> Unit)
    )

    /**
     * Executes all elements of the provided list.
     */
    fun <R> executeMultiple(blocks: List<Callable<Result<R>>>): Result<Unit>

    /**
     * Shuts down the scheduler.
     */
    fun shutdown()
}
