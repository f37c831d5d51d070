/*
 * Passes the given asset list, plus an index page entry, to AssetRepository.cleanInvalidAssets,
 * and a null list yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType

internal class CleanInvalidAssetsUseCase(private val assetRepository: AssetRepository) :
    SyncUseCase<List<Asset>?, Unit>() {
    public override fun invoke(params: List<Asset>?): Result<Unit> {
        if (params == null) {
            return Result.Error.WrongOrNullParameters
        }

        // Copies into a new list so the entry appended below does not change the caller's list.
        val filteredAssets: MutableList<Asset> = ArrayList<Asset>()

        filteredAssets.addAll(params)
        // The index page is always appended, so even an empty input hands the repository a
        // one-entry list.
        filteredAssets.add(Asset("/index.html", "", AssetType.WEB_ASSET))

        return assetRepository.cleanInvalidAssets(filteredAssets)
    }
}
