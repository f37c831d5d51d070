/*
 * Argument-free destination that builds the rate-report dialog fragment on demand.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.rateapp.RateReportDialogFragment

object RateReportDialogScreen : FragmentScreen("RateReportDialogFragment", { RateReportDialogFragment.newInstance() })
