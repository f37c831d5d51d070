package com.pollfish.internal.data.framework

import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.FrameworkInfo

/**
 * Implementation of the [FrameworkInfoRepository] interface, providing access to framework information.
 *
 * This repository exposes the SDK name, version, version name, and flavour of the Android SDK.
 */
internal class FrameworkInfoRepositoryImpl : FrameworkInfoRepository {

    override val flavour: String = "googleplay"

    override val sdkVersion: Int = 109

    /**
     * Returns the current framework information of the Android SDK.
     *
     * @return [FrameworkInfo] containing SDK identifier, version, version name, and flavour.
     */
    override fun retrieveFrameworkInfo(): FrameworkInfo {
        // sdkVersion and flavour come from the properties above, so the properties and the
        // returned FrameworkInfo always agree. sdkName and sdkVersionName are set only here.
        return FrameworkInfo(
            sdkName = "pollfish-android",
            sdkVersion = sdkVersion,
            sdkVersionName = "6.1.4",
            flavour = flavour
        )
    }
}
