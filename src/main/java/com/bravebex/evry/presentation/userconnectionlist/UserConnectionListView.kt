/*
 * View contract for the connection list, adding profile-mode switching and footer visibility to
 * the base people-list view.
 */
package com.bravebex.evry.presentation.userconnectionlist

import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListView

interface UserConnectionListView : BasePeopleProfileListView {

    fun setMyProfileMode(isMyProfile: Boolean)

    fun setFooterVisible(visible: Boolean)

}
