package portfolio

import app.ui.binding.PortfolioItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter

/**
 * The feed's portfolio row. Its PortfolioLayout loads and shows the user's tickers by itself, so
 * there is nothing to bind.
 */
class PortfolioViewHolder(binding: PortfolioItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root)
