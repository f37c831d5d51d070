/*
 * Binds one domain string to a row and reports taps on the whole row to the removal callback.
 */
package adblock.ui

import android.view.View

import app.ui.binding.AdblockSelectedDomainItemBinding

import com.bravebex.base.recyclerview.HeaderFooterAdapter

class DomainViewHolder(private val binding: AdblockSelectedDomainItemBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(domain: String, onRemoveClickListener: (String) -> Unit) {
        binding.domainTextView.text = domain
        // This is set again on every bind, so a recycled row reports its current domain.
        itemView.setOnClickListener { onRemoveClick(onRemoveClickListener, domain, it)  }
    }

    private fun onRemoveClick(onRemoveClickListener: (String) -> Unit, domain: String, view: View) {
        onRemoveClickListener(domain)
    }
}
