/*
 * Fallback row for event types without a dedicated layout; a click reports the event first as
 * clicked, then as action clicked.
 */
package app.events.ui

import android.view.View
import com.bravebex.evry.model.data.events.UserEvent

internal class EmptyViewHolder(
    view: View,
    listener: UserEventsAdapter.OnItemClickListener,
) : BaseEventViewHolder(view, listener) {

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener { view ->
            onItemClickListener.onItemClicked(item)
            onItemClickListener.onItemActionClicked(item)
        }
    }
}
