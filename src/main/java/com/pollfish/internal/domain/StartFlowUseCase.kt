/*
 * Runs the start flow for an SDK configuration: fetch overlay params, clear the local cache as the
 * fetched configuration asks, then hand saving the content page and downloading the assets to the
 * handler as one batch. Each step runs only if the previous one succeeded, and the first error met
 * is returned to the caller. On success the fetched params are the result; a null configuration
 * gives a wrong-or-null-parameters error.
 */
package com.pollfish.internal.domain

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.failed
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration
import java.util.concurrent.Callable

internal class StartFlowUseCase(
    private val fetchPollfishOverlayParamsUseCase: SyncUseCase<SdkConfiguration, PollfishOverlayParams>,
    private val downloadAssetsUseCase: SyncUseCase<List<Asset>, Unit>,
    private val saveContentPageUseCase: SyncUseCase<String, Unit>,
    private val clearLocalCacheUseCase: SyncUseCase<Boolean, Unit>,
    private val useCaseHandler: UseCaseHandler
) : AsyncUseCase<SdkConfiguration, PollfishOverlayParams>(useCaseHandler) {

    override fun execute(params: SdkConfiguration?): Result<PollfishOverlayParams> {
        params?.let { configuration: SdkConfiguration ->
            val result = fetchPollfishOverlayParamsUseCase(configuration)

            if (result is Result.Success) {
                result.data.let { data: PollfishOverlayParams ->
                    val clearCacheResult = clearLocalCacheUseCase(data.pollfishConfiguration.clearCache)

                    // Stop before any content or asset work when clearing the cache failed,
                    // returning that failure to the caller.
                    if(clearCacheResult.failed) {
                        return clearCacheResult as Result.Error
                    }

                    // Content page and assets go to the handler together; their combined result
                    // decides the flow's outcome.
                    val downloadAssetsResult =
                        useCaseHandler.executeMultiple(listOf(
                            Callable{
                                saveContentPageUseCase.invoke(data.pollfishConfiguration.content)
                            },
                            Callable {
                                downloadAssetsUseCase(data.pollfishConfiguration.assets)
                            }
                        ))

                    // When the batch succeeds, the params fetched earlier are returned, not the
                    // batch's own result.
                    return if(downloadAssetsResult is Result.Success) {
                        Result.Success(data)
                    } else downloadAssetsResult as Result.Error
                }
            }

            // A failed fetch skips cache clearing and downloads; its error is passed up unchanged.
            return result as Result.Error
        }

        return Result.Error.WrongOrNullParameters
    }
}
