/*
 * Custom row view for the user panel that shows an icon, a title and a value. While it is being
 * built it reads the title and icon from XML attributes, inflates its layout into itself and then
 * copies the stored title, icon and value into the child views. After that, setValue changes both
 * the stored value and the visible text. Without a title attribute the title stays on the
 * coins-earned string, and with no icon attribute the icon stays null.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.ViewIds

class UserPanelItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * These lookups run lazily on first use, which first happens in bindViews after inflation;
     * used before inflate, the child is not found yet and the !! throws. NONE skips
     * synchronisation, so access stays on one thread.
     */
    val itemTitleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(ViewIds.itemTitleTextView)!! }
    val itemIconImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(ViewIds.itemIconImageView)!! }
    val itemValueTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(ViewIds.itemValueTextView)!! }

    /**
     * These initializers run before the init block below because Kotlin runs them in declaration
     * order; moving init above them would let these defaults overwrite the values read from
     * attributes.
     */
    private var title: CharSequence = getContext().getText(StringResourceIds.flat_user_panel_coins_earned_title)
    private var icon: Drawable? = null
    private var value: String = ""

    init {
        init(context, attrs,0,0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes are read before inflating so that bindViews already has the final title and
        // icon.
        readAttributes(attrs)

        inflate(context, LayoutIds.layout_user_panel_item, this)

        bindViews()
    }

    private fun bindViews() {
        itemIconImageView.setImageDrawable(icon)
        itemTitleTextView.text = title
        itemValueTextView.text = value
    }

    fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(
                attrs,
                StyleableIds.UserPanelItem, 0, 0
            )

            // A missing attribute returns null here, which keeps the default title or null icon.
            typedArray.getString(StyleableIds.UserPanelItem_userPanelItemTitle)?.let {
                title = it
            }

            typedArray.getDrawable(StyleableIds.UserPanelItem_userPanelItemIcon)?.let {
                icon = it
            }

            // The TypedArray must not be read after recycle, so every read above has to come
            // before this call.
            typedArray.recycle()
        }
    }

    fun setValue(value: String) {
        this.value = value
        itemValueTextView.text = value
    }
}
