/*
 * Header row whose title asks the user to add a language filter list. It inflates the subscription
 * header layout, fills in the title and forwards taps on the whole row to the constructor
 * callback.
 */
package adblock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds

class LanguageFilterHeaderItem(private var onClickListener: () -> Unit) : AdapterItem {
    companion object {
        // View type shared by every instance of this header
        private val viewType = AdapterItem.nextViewType()
    }

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.layout_header_adblock_subscription, parent, false)
        return HeaderFooterAdapter.ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        with(holder.itemView) {
            // The method reference fits the click listener signature, and the tapped view is
            // ignored.
            setOnClickListener(::notifyClick)
            // The safe call skips the title when the layout has no such TextView.
            findViewById<TextView>(ViewIds.titleTextView)?.text =
                context.getString(StringResourceIds.flat_add_language_filter_list_title)
        }
    }

    override val viewType get() = Companion.viewType

    private fun notifyClick(view: View) {
        onClickListener()
    }
}
