/*
 * Item holder for feature lists, reusing the adapter's base holder as is.
 */
package app.ui.feature

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter

class ListItemViewHolder(itemView: View): HeaderFooterAdapter.ItemViewHolder(itemView) {

}
