/*
 * Declares no members beyond MessageView; it types the money browser presenter's view.
 */
package com.bravebex.evry.presentation.moneybrowser

import com.bravebex.evry.presentation.base.MessageView

interface MoneyBrowserView : MessageView
