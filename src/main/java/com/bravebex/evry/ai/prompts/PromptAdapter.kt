/*
 * Lists prompt string resource names in a RecyclerView and resolves each name to its text when the
 * row is bound. When a row is tapped, it passes the resolved text, not the name, to
 * onPromptClicked.
 */
package com.bravebex.evry.ai.prompts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.flat.utils.StringUtils

class PromptAdapter(
    private val onPromptClicked: (String) -> Unit
) : RecyclerView.Adapter<PromptAdapter.PromptViewHolder>() {

    /**
     * The adapter does not notify itself when this list changes, so a new list shows only after
     * the caller notifies the adapter.
     */
    var promptStrings: List<String> = listOf()

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val prompt = promptStrings[position]
        holder.bindPrompt(prompt, onPromptClicked)
    }

    override fun getItemCount(): Int {
        return promptStrings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.layout_select_prompt_item, parent, false)
        return PromptViewHolder(view)
    }

    class PromptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes holder creation throw if the inflated item layout has no titleTextView.
         */
        private val titleView: TextView = itemView.findViewById<TextView>(ViewIds.titleTextView)!!

        // Resolves the string resource name to its text and reports that text on click
        fun bindPrompt(promptStringName: String, onFollowedClicked: (String) -> Unit) {
            val promptString = StringUtils.getStringByName(itemView.context, promptStringName)
            titleView.text = promptString

            // The listener is replaced on every bind, so a recycled row reports the text it
            // currently shows.
            itemView.setOnClickListener { onFollowedClicked(promptString) }
        }
    }
}
