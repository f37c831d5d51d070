/*
 * Shows a deck status change as a row with a formatted title, a short date and a status icon. bind
 * casts the event and stores it in deckStatusChange. The row tap later reads that field to report
 * the deck, so a tap relies on bind having run first.
 */
package app.events.ui

import app.ui.binding.EventDeckStatusItemBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.setTintColor
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventDeckStatusChange
import datetime.DateTimeUtils

class DeckStatusViewHolder(
    private val binding: EventDeckStatusItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener) {
    private lateinit var deckStatusChange: UserEventDeckStatusChange

    override fun bind(item: UserEvent) {
        super.bind(item)

        deckStatusChange = item as UserEventDeckStatusChange

        val formattedMessage = formatter.buildMessage(item)
        binding.deckStatTitleView.setText(formattedMessage.spannableMessage)

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, itemView.context)

        // This match is case-sensitive: only exactly "public" gets the approved icon. Any other
        // value, such as "Public" or "private", gets the dot tinted with the secondary icon
        // colour.
        if (deckStatusChange.status == "public") {
            binding.dotView.setImageResource(DrawableResources.ic_deck_approved_public)
        } else {
            binding.dotView.setImageResource(DrawableResources.ic_dot)
            binding.dotView.setTintColor(ColorResources.colorIconSecondary)
        }
    }

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener {
            // The deck is read from the stored field rather than from item, then the item action
            // is reported.
            onItemClickListener.onDeckClick(deckStatusChange.deck)
            onItemClickListener.onItemActionClicked(item)
        }
    }

    companion object
}
