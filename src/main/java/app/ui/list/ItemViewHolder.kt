/*
 * Plain item holder for lists, adding nothing to the adapter's base holder.
 */
package app.ui.list

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter

class ItemViewHolder(itemView: View) : HeaderFooterAdapter.ItemViewHolder(itemView)
