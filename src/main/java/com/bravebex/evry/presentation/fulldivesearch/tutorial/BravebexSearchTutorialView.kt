/*
 * Moxy view for the tutorial dialog; each command runs once and is not replayed on reattach.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.presentation.base.MessageView

@StateStrategyType(OneExecutionStateStrategy::class)
interface BravebexSearchTutorialView : MessageView
