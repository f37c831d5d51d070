package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.yourcircle.YourCircleFragment

/**
 * By default this opens tab index 0 with a null type, and the lambda captures all three values.
 */
class YourCircleScreen(userProfileId: String, selectedTabIndex: Int = 0, type: String? = null) : c_2(
    "YourCircleFragment",
    { YourCircleFragment.newInstance(userProfileId, selectedTabIndex, type) },
)
