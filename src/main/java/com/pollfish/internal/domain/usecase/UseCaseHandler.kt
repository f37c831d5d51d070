package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result
import java.util.concurrent.Callable

/**
 * Class for enqueuing work of a use case to a [UseCaseScheduler] and forwarding the result to a callback.
 *
 * It is responsible for executing the operation of a use case through the [UseCaseScheduler]
 * and posting its result back through the same scheduler.
 */
internal class UseCaseHandler private constructor(
    private val useCaseScheduler: UseCaseScheduler,
) {

    private fun <R> post(
        result: Result<R>,
        completion: ((Result<R>) -> Unit)
    ) {
        this.useCaseScheduler.post(result, completion)
    }

    fun <P, R> execute(
        useCase: AsyncUseCase<P, R>,
        params: P,
        completion: ((Result<R>) -> Unit),
    ) {
        // execute and the completion post run inside the same runnable, so the completion only
        // follows a returned result; an exception thrown by execute skips the completion.
        this.useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute(params)
                post(result, completion)
            }
        )
    }

    /**
     * The use case's execute() falls back to its default null params, which SendToServerUseCase
     * answers with WrongOrNullParameters.
     */
    fun <P, R> execute(
        useCase: AsyncUseCase<P, R>,
        completion: ((Result<R>) -> Unit),
    ) {
        this.useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute()
                post(result, completion)
            }
        )
    }

    fun <R> executeMultiple(blocks: List<Callable<Result<R>>>): Result<Unit> =
        this.useCaseScheduler.executeMultiple(blocks)

    /**
     * Shuts down the UseCaseScheduler.
     */
    fun shutdown() {
        this.useCaseScheduler.shutdown()
    }

    companion object {

        // must be injected before the first access of [instance].
        private lateinit var scheduler: UseCaseScheduler

        /**
         * Must be called before the first read of instance; a later call does not change an
         * instance already created.
         */
        fun inject(scheduler: UseCaseScheduler) {
            this.scheduler = scheduler
        }

        // singleton instance, created on the first access of [instance].
        private var INSTANCE: UseCaseHandler? = null
        /**
         * Throws UninitializedPropertyAccessException if inject has not run, since scheduler is
         * lateinit.
         */
        val instance: UseCaseHandler
            get() {
                return this.INSTANCE ?: run {
                    this.INSTANCE = UseCaseHandler(
                        useCaseScheduler = this.scheduler
                    )
                    this.INSTANCE!!
                }
            }
    }
}
