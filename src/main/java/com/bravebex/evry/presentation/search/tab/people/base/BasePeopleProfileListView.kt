/*
 * Extends the remote search list view contract for ProfileItem entries with calls to show and hide
 * loading.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.presentation.search.tab.base.BaseRemoteSearchListView

/**
 * Base People profile list view
 */
interface BasePeopleProfileListView : BaseRemoteSearchListView<ProfileItem> {
    fun showLoading()
    fun hideLoading()
}
