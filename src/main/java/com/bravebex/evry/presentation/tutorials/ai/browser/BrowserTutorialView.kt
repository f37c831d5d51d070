/*
 * Browser tutorial view contract that declares nothing beyond MessageView.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser

import com.bravebex.evry.presentation.base.MessageView

interface BrowserTutorialView : MessageView
