/*
 * View contract for the AI subscription layout, adding nothing to MessageView.
 */
package com.bravebex.evry.ai.subscription.view

import com.bravebex.evry.presentation.base.MessageView

interface AiSubView : MessageView
