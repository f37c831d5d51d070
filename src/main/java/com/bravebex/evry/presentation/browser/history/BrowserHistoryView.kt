/*
 * Marker contract; the presenter uses only what MessageView declares.
 */
package com.bravebex.evry.presentation.browser.history

import com.bravebex.evry.presentation.base.MessageView

interface BrowserHistoryView : MessageView
