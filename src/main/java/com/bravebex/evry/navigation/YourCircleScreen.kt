/*
 * Your-circle destination; userProfileId is required, while the tab defaults to 0 and type to
 * null.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.yourcircle.YourCircleFragment

class YourCircleScreen(userProfileId: String, selectedTabIndex: Int = 0, type: String? = null) : FragmentScreen(
    "YourCircleFragment",
    { YourCircleFragment.newInstance(userProfileId, selectedTabIndex, type) },
)
