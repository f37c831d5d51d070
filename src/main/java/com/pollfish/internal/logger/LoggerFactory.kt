/*
 * Builds the SDK logger from dependencies stored by inject. inject must be called before
 * provideLogger, because building the remote reporter reads the lateinit fields and fails if they
 * are unset. Each logger pairs a console reporter with a remote reporter built from the stored
 * configuration, repositories and API service.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.ConsoleReporter
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.logger.SentryReporter
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.SdkConfiguration

internal object LoggerFactory {

    /**
     * Set only by inject; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdkConfiguration: SdkConfiguration
    private lateinit var frameworkInfoRepository: FrameworkInfoRepository
    private lateinit var deviceSpecsRepository: DeviceSpecsRepository
    private lateinit var advertisingRepository: AdvertisingRepository
    private lateinit var apiService: ApiService

    private fun provideLocalReporter(): Reporter = ConsoleReporter()

    /**
     * Takes its environment from Environment.current(), so remote reports carry whatever that
     * extension returns.
     */
    private fun provideRemoteReporter(): Reporter = SentryReporter(
        sdkConfiguration,
        Environment.current(),
        deviceSpecsRepository,
        frameworkInfoRepository,
        advertisingRepository,
        apiService
    )

    fun inject(
        sdkConfiguration: SdkConfiguration,
        frameworkInfoRepository: FrameworkInfoRepository,
        deviceSpecsRepository: DeviceSpecsRepository,
        advertisingRepository: AdvertisingRepository,
        apiService: ApiService
    ) {
        this.sdkConfiguration = sdkConfiguration
        this.frameworkInfoRepository = frameworkInfoRepository
        this.deviceSpecsRepository = deviceSpecsRepository
        this.advertisingRepository = advertisingRepository
        this.apiService = apiService
    }
    /**
     * Returns a new logger on each call, with new reporters that other loggers do not share.
     */
    fun provideLogger(): PollfishLogger = PollfishLoggerImpl(
        provideLocalReporter(),
        provideRemoteReporter()
    )
}
