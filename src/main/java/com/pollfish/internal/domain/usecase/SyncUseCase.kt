package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

/**
 * The entry point for client interactions with the domain layer (separates the client from the domain layer).
 * These types of use cases are synchronous and do not use a UseCaseHandler scheduling mechanism for executing the operations.
 *
 * Use cases include execution of operations.
 */
internal abstract class SyncUseCase<in P, out R> {

    /**
     * Not abstract, so subclasses compile without overriding, but calling this base version throws
     * NotImplementedError rather than returning a Result.Error.
     */
    operator open fun invoke(params: P? = null): Result<R> {
        throw NotImplementedError()
    }
}
