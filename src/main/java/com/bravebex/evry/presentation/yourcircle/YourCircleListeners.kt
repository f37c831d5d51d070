/*
 * Groups the back-press, page-change and search-text callbacks the circle screen needs. The scroll
 * callbacks get empty defaults, so an implementer only writes page selection and query handling.
 */
package com.bravebex.evry.presentation.yourcircle

import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.presentation.base.BackPressHandler

interface YourCircleListeners : BackPressHandler, ViewPager.OnPageChangeListener, SearchView.OnQueryTextListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
