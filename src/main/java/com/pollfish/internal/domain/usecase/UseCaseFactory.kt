/*
 * Builds the domain use cases from eight collaborators stored by inject, and hands them out as one
 * Interactor. inject must run before any provide call, because every provider reads lateinit
 * fields and reading one before it is set throws UninitializedPropertyAccessException. Each
 * provider constructs new instances on every call. Nested dependencies such as the
 * advertising-info use case are therefore built again wherever they are needed, not shared. Use
 * cases that take a UseCaseHandler all get the one injected instance.
 */
package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.domain.ReportErrorUseCase
import com.pollfish.internal.domain.StartFlowUseCase
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.advertising.RetrieveAdvertisingInfoUseCase
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.domain.assets.CleanInvalidAssetsUseCase
import com.pollfish.internal.domain.assets.ClearLocalCacheUseCase
import com.pollfish.internal.domain.assets.DownloadAssetsUseCase
import com.pollfish.internal.domain.assets.SaveContentPageUseCase
import com.pollfish.internal.domain.base.RetrieveBaseParamsUseCase
import com.pollfish.internal.domain.configuration.FetchPollfishOverlayParamsUseCase
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.domain.configuration.RetrievePollfishConfigurationRequestParamsUseCase
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.device.RetrieveDeviceInfoUseCase
import com.pollfish.internal.domain.device.RetrieveDeviceSpecsUseCase
import com.pollfish.internal.domain.endpoint.Endpoint
import com.pollfish.internal.domain.endpoint.SendToServerUseCase
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.framework.RetrieveFrameworkInfoUseCase

/**
 * As an object, its stored dependencies are process-wide. Calling inject again changes what later
 * provide calls use, but use cases already built keep the references they were given.
 */
internal object UseCaseFactory {

    /**
     * Each of these is assigned only in inject and read by the providers below.
     */
    private lateinit var pollfishConfigurationRepository: PollfishConfigurationRepository
    private lateinit var assetRepository: AssetRepository
    private lateinit var advertisingRepository: AdvertisingRepository
    private lateinit var deviceSpecsRepository: DeviceSpecsRepository
    private lateinit var frameworkInfoRepository: FrameworkInfoRepository
    private lateinit var endpoint: Endpoint
    private lateinit var logger: PollfishLogger
    private lateinit var useCaseHandler: UseCaseHandler

    /**
     * All eight dependencies are passed together, so each call overwrites every field. There is no
     * way to replace just one.
     */
    fun inject(
        pollfishConfigurationRepository: PollfishConfigurationRepository,
        assetRepository: AssetRepository,
        advertisingRepository: AdvertisingRepository,
        deviceSpecsRepository: DeviceSpecsRepository,
        frameworkInfoRepository: FrameworkInfoRepository,
        endpoint: Endpoint,
        logger: PollfishLogger,
        useCaseHandler: UseCaseHandler,
    ) {
        this.pollfishConfigurationRepository = pollfishConfigurationRepository
        this.assetRepository = assetRepository
        this.advertisingRepository = advertisingRepository
        this.deviceSpecsRepository = deviceSpecsRepository
        this.frameworkInfoRepository = frameworkInfoRepository
        this.endpoint = endpoint
        this.logger = logger
        this.useCaseHandler = useCaseHandler
    }

    /**
     * Builds the whole graph in one call. Starting the flow pulls in configuration fetching, asset
     * download, content saving and cache clearing. Sending to the server pulls in base-param
     * retrieval. Error reporting needs only the logger and handler. Each call returns a new
     * Interactor with new use cases.
     */
    fun provideInteractor(): Interactor = Interactor(
        startFlowUseCase = this.provideStartFlowUseCase(),
        sendToServerUseCase = this.provideSendToServerUseCase(),
        reportErrorUseCase = this.provideReportErrorUseCase(),
    )

    private fun provideCleanInvalidAssetsUseCase(): CleanInvalidAssetsUseCase =
        CleanInvalidAssetsUseCase(assetRepository = this.assetRepository)

    private fun provideClearLocalCacheUseCase(): ClearLocalCacheUseCase =
        ClearLocalCacheUseCase(assetRepository = this.assetRepository)

    /**
     * The clean-invalid-assets use case is created here only as a dependency of downloading,
     * separate from any other instance.
     */
    private fun provideDownloadAssetsUseCase(): DownloadAssetsUseCase =
        DownloadAssetsUseCase(
            assetRepository = this.assetRepository,
            cleanInvalidAssetsUseCase = this.provideCleanInvalidAssetsUseCase(),
            useCaseHandler = this.useCaseHandler,
        )

    /**
     * Returns the overlay-params use case. It combines device info, advertising info and
     * configuration request params, and the last of these builds its own base-params use case.
     */
    private fun provideFetchPollfishConfigurationUseCase(): FetchPollfishOverlayParamsUseCase =
        FetchPollfishOverlayParamsUseCase(
            pollfishConfigurationRepository = this.pollfishConfigurationRepository,
            retrieveDeviceInfoUseCase = this.provideRetrieveDeviceInfoUseCase(),
            retrieveAdvertisingInfoUseCase = this.provideRetrieveAdvertisingIdUseCase(),
            retrievePollfishConfigurationRequestParamsUseCase = this.provideRetrievePollfishConfigurationRequestParamsUseCase(),
        )

    private fun provideReportErrorUseCase(): ReportErrorUseCase =
        ReportErrorUseCase(
            logger = this.logger,
            useCaseHandler = this.useCaseHandler,
        )

    private fun provideRetrieveAdvertisingIdUseCase(): RetrieveAdvertisingInfoUseCase =
        RetrieveAdvertisingInfoUseCase(advertisingRepository = this.advertisingRepository)

    /**
     * Reached from both the send-to-server and the configuration-request paths. Each caller gets
     * its own instance, with its own framework-info and advertising-info use cases.
     */
    private fun provideRetrieveBaseParamsUseCase(): RetrieveBaseParamsUseCase =
        RetrieveBaseParamsUseCase(
            retrieveFrameworkInfoUseCase = this.provideRetrieveFrameworkInfoUseCase(),
            retrieveAdvertisingInfoUseCase = this.provideRetrieveAdvertisingIdUseCase(),
            deviceSpecsRepository = this.deviceSpecsRepository,
        )

    /**
     * Reads both repositories directly rather than going through the specs or framework-info use
     * cases.
     */
    private fun provideRetrieveDeviceInfoUseCase(): RetrieveDeviceInfoUseCase =
        RetrieveDeviceInfoUseCase(
            deviceSpecsRepository = this.deviceSpecsRepository,
            frameworkInfoRepository = this.frameworkInfoRepository,
        )

    private fun provideRetrieveDeviceSpecsUseCase(): RetrieveDeviceSpecsUseCase =
        RetrieveDeviceSpecsUseCase(deviceSpecsRepository = this.deviceSpecsRepository)

    private fun provideRetrieveFrameworkInfoUseCase(): RetrieveFrameworkInfoUseCase =
        RetrieveFrameworkInfoUseCase(frameworkInfoRepository = this.frameworkInfoRepository)

    /**
     * Depends on provideRetrieveBaseParamsUseCase, so building the configuration path also builds
     * a base-params chain separate from the one used for sending.
     */
    private fun provideRetrievePollfishConfigurationRequestParamsUseCase(): RetrievePollfishConfigurationRequestParamsUseCase =
        RetrievePollfishConfigurationRequestParamsUseCase(
            retrieveDeviceSpecsUseCase = this.provideRetrieveDeviceSpecsUseCase(),
            retrieveBaseParamsUseCase = this.provideRetrieveBaseParamsUseCase(),
            frameworkInfoRepository = this.frameworkInfoRepository,
        )

    private fun provideSaveContentPageUseCase(): SaveContentPageUseCase =
        SaveContentPageUseCase(assetRepository = this.assetRepository)

    /**
     * SendToServerUseCase calls the base-params use case built here synchronously inside execute.
     * That call runs within the Runnable the handler passes to its scheduler, not on the thread
     * that called invoke.
     */
    private fun provideSendToServerUseCase(): SendToServerUseCase =
        SendToServerUseCase(
            endpoint = this.endpoint,
            retrieveBaseParamsUseCase = this.provideRetrieveBaseParamsUseCase(),
            useCaseHandler = this.useCaseHandler,
        )

    /**
     * Every other private provider is reached from here or from the other two providers used by
     * provideInteractor. Nothing outside this object can call them.
     */
    private fun provideStartFlowUseCase(): StartFlowUseCase =
        StartFlowUseCase(
            fetchPollfishOverlayParamsUseCase = this.provideFetchPollfishConfigurationUseCase(),
            downloadAssetsUseCase = this.provideDownloadAssetsUseCase(),
            saveContentPageUseCase = this.provideSaveContentPageUseCase(),
            clearLocalCacheUseCase = this.provideClearLocalCacheUseCase(),
            useCaseHandler = this.useCaseHandler,
        )
}
