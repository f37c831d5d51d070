/*
 * Holds one lazily built PollfishViewModel made from the dependencies given to inject, which must
 * run before viewModel or update is first used. The built instance is cached, so later inject
 * calls do not replace it, and update is the path for a new configuration.
 */
package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.model.SdkConfiguration

internal object ViewModelFactory {

    private lateinit var interactor: Interactor
    private lateinit var configuration: SdkConfiguration
    private lateinit var eventBus: EventBus

    val viewModel: PollfishViewModel by lazy {
        PollfishViewModelImpl(
            interactor = interactor,
            configuration = configuration,
            eventBus = eventBus
        )
    }

    fun inject(
        interactor: Interactor,
        configuration: SdkConfiguration,
        eventBus: EventBus
    ) {
        ViewModelFactory.interactor = interactor
        ViewModelFactory.configuration = configuration
        ViewModelFactory.eventBus = eventBus
    }

    fun update(sdkConfiguration: SdkConfiguration) {
        this.configuration = sdkConfiguration
        // Reading viewModel here builds the model if nothing has read it earlier.
        this.viewModel.updateConfiguration(sdkConfiguration)
    }
}
