// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the survey indicator. This build
// never has a survey ready, so the overlay shows nothing.
package com.pollfish.internal.presentation.indicator

import android.content.Context
import com.pollfish.builder.Position
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class IndicatorConfiguration(val position: Position)

internal interface PollfishIndicator

@Suppress("UNUSED_PARAMETER")
internal class PollfishIndicatorOverlay(
    context: Context,
    viewModel: PollfishViewModel,
    eventBus: EventBus,
    configuration: IndicatorConfiguration
) : PollfishIndicator
