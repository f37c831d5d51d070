/*
 * View contract for the report dialog, adding nothing to MessageView.
 */
package com.bravebex.evry.presentation.rateapp

import com.bravebex.evry.presentation.base.MessageView

interface RateReportView : MessageView
