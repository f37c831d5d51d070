package com.pollfish.internal.domain.framework

import com.pollfish.internal.model.FrameworkInfo

/**
 * Provides information about the framework the SDK runs in.
 */
internal interface FrameworkInfoRepository {

    val flavour: String

    val sdkVersion: Int

    /**
     * Called on every RetrieveFrameworkInfoUseCase invocation; that use case keeps no copy of the
     * result.
     */
    fun retrieveFrameworkInfo(): FrameworkInfo
}
