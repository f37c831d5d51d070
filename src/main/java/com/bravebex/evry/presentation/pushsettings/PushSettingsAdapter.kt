/*
 * Shows push-notification categories as rows with a switch and turns each toggle into a new
 * category object for a callback. The fragment sets `items` and then calls `notifyDataSetChanged`.
 * `bind` fills a row from one category and attaches a listener. The listener passes the switch
 * state to `notifyCategoryChanged`, which rebuilds the same kind of category with that state and
 * hands it to the callback the adapter was built with.
 */
package com.bravebex.evry.presentation.pushsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsSwitchItemBinding

class PushSettingsAdapter(
    private val onItemClickListener: (PushSettingsCategory) -> Unit
) : RecyclerView.Adapter<PushSettingsAdapter.SettingViewHolder>() {

    /**
     * The setter does not notify the adapter, so callers must call `notifyDataSetChanged` (or a
     * finer notify) after replacing the list. Otherwise the row count and contents go stale.
     */
    var items: List<PushSettingsCategory> = emptyList()

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder?.bind(items[position], onItemClickListener)
    }

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SettingsSwitchItemBinding.inflate(inflater, parent, false)
        return SettingViewHolder(binding)
    }

    class SettingViewHolder(
        private val binding: SettingsSwitchItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Recycled holders are rebound to different categories, so every piece of row state,
         * including the listener, is set again here.
         */
        fun bind(
            pushSetting: PushSettingsCategory,
            onItemClickListener: (PushSettingsCategory) -> Unit
        ) {
            binding.text.setText(itemView.context.getString(pushSetting.name))

            // The old listener is removed before `isChecked` is set. Otherwise setting the state
            // would fire the listener left from a previous bind, and the callback would report a
            // toggle the user never made, using the wrong category.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isChecked = pushSetting.isEnabled
            // The lambda captures this bind's `pushSetting`, so a toggle always reports the
            // category currently shown in the row.
            binding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                notifyCategoryChanged(onItemClickListener, pushSetting, buttonView, isChecked)
            }
        }

        private fun notifyCategoryChanged(
            onItemClickListener: (PushSettingsCategory) -> Unit,
            pushSetting: PushSettingsCategory,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Categories are immutable, so the `type` key is matched back to its subclass and a
            // new instance is built with the switch state. For example, unchecking the "replies"
            // row yields `RepliesCategory(false)`. A type with no branch here throws, so each new
            // subclass of `PushSettingsCategory` needs a matching case.
            val newPushSettings = when (pushSetting.type) {
                "reaction" -> {
                    PushSettingsCategory.ReactionCategory(isChecked)
                }
                "mentions" -> {
                    PushSettingsCategory.MentionsCategory(isChecked)
                }
                "comments" -> {
                    PushSettingsCategory.CommentsCategory(isChecked)
                }
                "portfolioUpdate" -> {
                    PushSettingsCategory.PortfolioUpdateCategory(isChecked)
                }
                "summaryTopNews" -> {
                    PushSettingsCategory.SummaryTopNewsCategory(isChecked)
                }
                "relations" -> {
                    PushSettingsCategory.RelationsCategory(isChecked)
                }
                "tickerRating" -> {
                    PushSettingsCategory.TickerRatingCategory(isChecked)
                }
                "commentVotes" -> {
                    PushSettingsCategory.CommentVotesCategory(isChecked)
                }
                "dailySummary" -> {
                    PushSettingsCategory.DailySummaryCategory(isChecked)
                }
                "resourceWatch" -> {
                    PushSettingsCategory.ResourceWatchCategory(isChecked)
                }
                "replies" -> {
                    PushSettingsCategory.RepliesCategory(isChecked)
                }
                else -> throw IllegalStateException(
                    "There is no class in PushSettingsCategory with type ${PushSettingsCategory::class.java}"
                )
            }
            // Only the new instance goes to the callback. The adapter's `items` still hold the old
            // `isEnabled` value until the list is replaced.
            onItemClickListener.invoke(newPushSettings)
        }
    }
}
