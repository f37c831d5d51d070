/*
 * Supplies one feed fragment per FeedDeck to a view pager and builds the matching tab views.
 * setWidgets replaces the deck list and notifies the pager only when the list differs. getCount,
 * getItem, getItemId and the page titles all index that same list. getItemPosition maps an
 * existing fragment back to its deck through the id stored in its arguments, so the pager keeps
 * fragments whose deck survives.
 */
package ui.feed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import app.feed.TabIcon
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.components.DynamicFragmentPagerAdapter
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.home.feed.FeedFragment
import com.bravebex.evry.presentation.home.feed.space.SpaceFeedFragment
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedFragment
import com.bravebex.evry.presentation.home.feed.website.WebsiteFeedFragment

internal class WidgetPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    DynamicFragmentPagerAdapter(fragmentManager) {

    private var widgets: List<FeedDeck> = ArrayList()

    override fun getCount(): Int {
        return widgets.size
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(widgets[position])
    }

    /**
     * Item ids come from the hash of the deck id, so a deck keeps the same id when the list is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return widgets[position].id.hashCode().toLong()
    }

    /**
     * Each fragment kind reads its deck id from its own arguments, while a Feed item supplies its
     * id directly.
     */
    override fun getItemPosition(item: Any): Int {
        val id = when (item) {
            is SpecialFeedFragment -> SpecialFeedFragment.getSourceId(item.arguments)
            is FeedFragment -> FeedFragment.getFeedId(item.arguments)
            is SpaceFeedFragment -> SpaceFeedFragment.getSourceIdFromArguments(item.arguments)
            is WebsiteFeedFragment -> item.arguments?.getString(WebsiteFeedFragment.KEY_WIDGET_ID)
            is Feed -> item.id
            else -> null
        }
        // A linear search returns the deck's current index; for example, with decks [a, b, c] and
        // a fragment holding id "c", this returns 2.
        if (id != null) {
            for ((i, widget) in widgets.withIndex()) {
                if (widget.id == id) {
                    return i
                }
            }
        }
        // Unknown types, missing ids or removed decks all yield POSITION_NONE, which tells the
        // pager to drop that page.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        val widget = widgets[position]
        return getWidgetTitle(widget)
    }

    /**
     * The "forYou" deck always shows its text title; other decks show an icon when TabIcon
     * supplies one, and the text title otherwise.
     */
    fun createTabView(context: Context, position: Int): View {
        val view = inflateView(context, LayoutIds.layout_tab_feed_name)
        val widget = widgets[position]
        val title = getPageTitle(position)
        // The content description always carries the display title, even on icon-only tabs whose
        // visible title is empty.
        view.contentDescription = widget.getDisplayTitle(context)
        if (widget.id == "forYou") {
            view.findViewById<View>(android.R.id.icon).hideView()
            (view.findViewById<View>(android.R.id.text1) as TextView).run {
                text = title
                showView()
            }
        } else {
            val iconRes = TabIcon.getIconResFor(widget, false)
            // Tabs with an icon show only the icon; otherwise fall back to the text title
            val iconView = iconRes?.let {
                (view.findViewById<View>(android.R.id.text1) as TextView).run {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    text = ""
                    hideView()
                }
                (view.findViewById<View>(android.R.id.icon) as ImageView).apply {
                    showView()
                    setImageResource(it)
                }
            }
            // iconView is null only when iconRes was null, because apply returns the ImageView.
            if (iconView == null) {
                view.findViewById<View>(android.R.id.icon).hideView()
                (view.findViewById<View>(android.R.id.text1) as TextView).run {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    text = title
                    showView()
                }
            }
        }
        return view
    }

    fun setWidgets(value: List<FeedDeck>) {
        // Equal lists skip notifyDataSetChanged, which avoids a needless pager refresh.
        if (widgets != value) {
            widgets = value
            notifyDataSetChanged()
        }
    }

    /**
     * The "forYou" id check comes first, so it wins over the WidgetPage and WidgetSpace type
     * checks; any other deck becomes a FeedFragment.
     */
    private fun createFragment(widget: FeedDeck): BaseMoxyFragment<*> {
        return when {
            widget.id == "forYou" -> {
                SpecialFeedFragment.newInstance(SpecialFeedFragment.createArguments("forYou"))
            }
            widget is WidgetPage -> {
                WebsiteFeedFragment.factory.newInstance(
                    WebsiteFeedFragment.factory.createArguments(widget.id, widget.url)
                )
            }
            widget is WidgetSpace -> {
                SpaceFeedFragment.newInstance(SpaceFeedFragment.createArguments(widget.id))
            }
            else -> {
                FeedFragment.newInstance(
                    FeedFragment.createArguments(widget.id)
                )
            }
        }
    }

    /**
     * Icon-only decks get an empty title, so their tabs and page titles show no text.
     */
    private fun getWidgetTitle(widget: FeedDeck): String {
        return if (TabIcon.isIconOnly(widget)) {
            ""
        } else {
            widget.getDisplayTitle(context)
        }
    }
}
