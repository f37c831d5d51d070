package com.pollfish.internal.domain.framework

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.FrameworkInfo

/**
 * Use case for retrieving framework-related info.
 *
 * @constructor Primary constructor for injecting dependencies.
 *
 * @param frameworkInfoRepository is the repository that provides the framework info.
 */
internal class RetrieveFrameworkInfoUseCase(
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<Void?, FrameworkInfo>() {

    /**
     * Always returns Success and ignores params, so callers may pass null; an exception from the
     * repository propagates instead of becoming a Result.Error.
     */
    override fun invoke(params: Void?): Result<FrameworkInfo> = Result.Success(
        data = frameworkInfoRepository.retrieveFrameworkInfo()
    )
}
