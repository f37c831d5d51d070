/*
 * Tells the list differ how to compare profile items: identity by uid, contents by full equality,
 * so edited profiles rebind in place.
 */
package com.bravebex.evry.presentation.search.tab.people

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.local.ProfileItem

class PeopleListDiffCallback: ItemDiffCallback<ProfileItem>() {
    override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean = oldItem.uid == newItem.uid

    override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean =
            oldItem == newItem
}
