/*
 * Clears the asset cache only when given true, while false succeeds without touching the
 * repository and null yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

internal class ClearLocalCacheUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<Boolean?, Unit>() {
    public override fun invoke(params: Boolean?): Result<Unit> {
        return params?.let {
            if (params) assetRepository.clearCache() else Result.Success(Unit)
        }
            ?: Result.Error.WrongOrNullParameters
    }
}
