/*
 * Saves the given content page string through AssetRepository and returns its Result, while a null
 * string yields WrongOrNullParameters without calling the repository.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

internal class SaveContentPageUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<String?, Unit>() {
    public override fun invoke(params: String?): Result<Unit> {
        return params?.let {
            assetRepository.saveContentPage(params)
        }
            ?: Result.Error.WrongOrNullParameters
    }
}
