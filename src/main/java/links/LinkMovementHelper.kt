package links

import android.widget.TextView

/**
 * Attaches to a text view with links: a tapped link's url goes to the listener, with the view.
 */
class LinkMovementHelper private constructor(private val textView: TextView) {

    fun setOnLinkClickListener(listener: (TextView, String) -> Unit): LinkMovementHelper {
        textView.movementMethod = LinkMovement({ url -> listener(textView, url) }, {})
        return this
    }

    companion object {
        fun attach(textView: TextView) = LinkMovementHelper(textView)
    }
}
