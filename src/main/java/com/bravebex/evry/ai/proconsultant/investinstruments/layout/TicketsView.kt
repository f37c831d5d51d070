/*
 * The Moxy view contract for the tickets layout; it adds nothing to MessageView.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import com.bravebex.evry.presentation.base.MessageView

interface TicketsView : MessageView
