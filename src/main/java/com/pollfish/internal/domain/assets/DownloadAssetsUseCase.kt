/*
 * Fetches each asset through AssetRepository, then cleans invalid assets using the same list. One
 * Callable per asset goes to useCaseHandler.executeMultiple, and cleanup runs only if that
 * combined result is a success; otherwise that error is returned. A null list yields
 * WrongOrNullParameters before any fetch.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import java.util.concurrent.Callable

internal class DownloadAssetsUseCase(
    private val assetRepository: AssetRepository,
    cleanInvalidAssetsUseCase: SyncUseCase<List<Asset>?, Unit?>,
    private val useCaseHandler: UseCaseHandler
) : SyncUseCase<List<Asset>?, Unit>() {

    private val cleanInvalidAssetsUseCase: SyncUseCase<List<Asset>?, Unit>

    init {
        // The injected use case declares a Unit? result, and this cast is unchecked because
        // generics are erased, so it is not verified at runtime.
        this.cleanInvalidAssetsUseCase =
            cleanInvalidAssetsUseCase as SyncUseCase<List<Asset>?, Unit>
    }

    public override fun invoke(params: List<Asset>?): Result<Unit> {
        if (params == null) return Result.Error.WrongOrNullParameters

        val asyncTasks: List<Callable<Result<Unit>>> =
            params.map { asset -> Callable { assetRepository.fetch(asset) } }

        val result = useCaseHandler.executeMultiple(asyncTasks)

        if (result !is Result.Success) return result as Result.Error

        // Reached only when executeMultiple returned success, and the cleanup result becomes the
        // final result.
        return cleanInvalidAssetsUseCase(params)
    }
}
