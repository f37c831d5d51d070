package com.bravebex.evry.presentation.fulldivesearch.tutorial

import com.bravebex.evry.presentation.base.MessageView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands run once and are not replayed to a view that reattaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface BravebexSearchTutorialView : MessageView
