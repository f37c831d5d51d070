package instruments

import app.ui.binding.TopInstrumentsItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter

/**
 * The feed's top instruments row; the layout it holds loads its own content, so there is nothing
 * to bind.
 */
class TopInstrumentsViewHolder(binding: TopInstrumentsItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root)
