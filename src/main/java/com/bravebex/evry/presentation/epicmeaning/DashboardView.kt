/*
 * Dashboard view contract that adds nothing to MessageView.
 */
package com.bravebex.evry.presentation.epicmeaning

import com.bravebex.evry.presentation.base.MessageView

interface DashboardView : MessageView
