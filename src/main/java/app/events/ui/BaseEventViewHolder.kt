package app.events.ui

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.presentation.events.EventMessageFactory

abstract class BaseEventViewHolder(
    private val view: View,
    val onItemClickListener: UserEventsAdapter.OnItemClickListener
) : HeaderFooterAdapter.ItemViewHolder(view) {

    protected val formatter = EventMessageFactory(view.context)

    /**
     * Subclasses must call super.bind. It sets the tag that ReadStateDividerItemDecoration reads: 2 for
     * read with no background, 1 for unread with a divider-colored background. Both branches reset
     * recycled views.
     */
    open fun bind(item: UserEvent) {
       if(item.isRead){
           view.background = null
           view.tag = 2
       }else {
           view.setBackgroundColor(
               view.context.getColorById(ColorResources.colorItemDivider)
           )
           view.tag = 1
       }
        // Rebinding on every bind makes the listener capture the current item.
        bindClickListener(item)
    }

    abstract fun bindClickListener(item: UserEvent)

}
