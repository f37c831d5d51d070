/*
 * People tab view contract; adds nothing to the base profile list view.
 */
package com.bravebex.evry.presentation.search.tab.people

import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListView

interface PeopleListView : BasePeopleProfileListView
