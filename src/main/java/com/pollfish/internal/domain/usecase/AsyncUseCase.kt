package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result
import java.util.concurrent.Callable

/**
 * The entry point for client interactions with the domain layer (separates the client from the domain layer).
 *
 * use cases include execution of operations, asynchronous and synchronous.
 *
 * @constructor Primary constructor for injecting dependencies.
 *
 * @param useCaseHandler the handler of the use case.
 */
internal abstract class AsyncUseCase<in P, R>(private val useCaseHandler: UseCaseHandler) {

    /**
     * Abstract method that contains the actual use case execution operations.
     *
     * @param params the input parameters of the use case, in order to be executed by the internal operation.
     * @return the result of the operation. It can be success or error (error handled at a later stage).
     */
    internal abstract fun execute(params: P? = null): Result<R>

    /**
     * It creates and enqueues the asynchronous execution of a partial operation.
     *
     * It enqueues the workload of the use case to a UseCaseHandler and forwards the result to a callback.
     *
     * @param params defines the parameters that are needed (if any) to execute the operation.
     *
     * @param completion the listener callback for receiving the result of the operation.
     */
    open fun invoke(params: P, completion: ((Result<R>) -> Unit)) =
        this.useCaseHandler.execute(this, params, completion)

    /**
     * It creates and enqueues the asynchronous execution of a full operation.
     * It enqueues the workload of the use case to a UseCaseHandler and forwards the result to a callback.
     *
     * @param completion the listener callback for receiving the result of the operation.
     */
    open fun invoke(completion: ((Result<R>) -> Unit)) =
        this.useCaseHandler.execute(this, completion)

    /**
     * Runs all callables through the handler's scheduler and returns the combined outcome directly
     * rather than through a completion callback. The individual results of the blocks are not
     * passed back, only a single Result<Unit>.
     */
    internal fun <T> executeAll(block: List<Callable<Result<T>>>): Result<Unit> =
        this.useCaseHandler.executeMultiple(block)
}
