/*
 * Shows app extensions in a four-column grid on a card and acts as the view that a presenter
 * drives with items, subscription visibility, messages and dismiss requests. The card is tinted
 * dark or light according to an XML attribute. initView reads that attribute before it builds the
 * adapter, so the adapter receives the chosen theme. Grid item clicks and the subscribe button
 * both call the presenter. The lateinit presenter is read in initRecyclerView, so it must be
 * assigned before initView runs or that access throws.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StyleableIds
import com.bravebex.evry.appextensions.AppExtension
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastWithGravity
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.ExtensionsBinding
import di.getInstance

class ExtensionsLayout(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<ExtensionsBinding>(context, attrs),
    ExtensionsLayoutView {

    companion object {
        private const val DARK = "dark"
        private const val COLUMNS_COUNT = 4
    }

    /**
     * Called by onDismissLayout; while it is null, dismiss requests do nothing.
     */
    var onDismissLayoutListener: (() -> Unit)? = null

    lateinit var presenter: ExtensionsLayoutPresenter

    fun createPresenter(): ExtensionsLayoutPresenter {
        return appInjector.getInstance(ExtensionsLayoutPresenter::class)
    }

    private var adapter: ExtensionsAdapter? = null

    /**
     * Stays Dark unless the XML attribute is present, and any attribute value other than "dark"
     * selects Light.
     */
    private var backgroundType: Theme = Theme.Dark

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)
        // Must come before initRecyclerView, because the adapter takes backgroundType only when it
        // is first created.
        readBackgroundType(attrs = attrs)
        initRecyclerView()

        withBinding {
            val colorRes = if (backgroundType == Theme.Dark) ColorResources.homeItemsBackgroundColor else ColorResources.backgroundPrimary
            cardView.setCardBackgroundColor(context.getColorById(colorRes))
            proSubscriptionLayout.subscribeButton.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    private fun initRecyclerView() {
        // The adapter is created once, and later calls reuse it while rebinding its click listener
        // to the current presenter.
        if (adapter == null) {
            adapter = ExtensionsAdapter(backgroundType)
        }

        adapter?.onItemClickListener = presenter::onExtensionActionClicked

        withBinding {
            extensionsRecyclerView.layoutManager = GridLayoutManager(context, COLUMNS_COUNT)
            extensionsRecyclerView.setHasFixedSize(true)
            extensionsRecyclerView.adapter = adapter
        }
    }

    fun readBackgroundType(attrs: AttributeSet?) {
        // With no attributes, backgroundType keeps its Dark default.
        attrs ?: return

        val styles = context.obtainStyledAttributes(
            attrs,
            StyleableIds.ExtensionsLayout,
            0,
            0
        )

        styles.getString(StyleableIds.ExtensionsLayout_backgroundType)?.also {
            backgroundType = when (it) {
                DARK -> Theme.Dark
                else -> Theme.Light
            }
        }

        // The TypedArray is recycled only after the string has been read from it.
        styles.recycle()
    }

    override fun onDismissLayout() {
        onDismissLayoutListener?.invoke()
    }

    override fun installExtension(packageName: String) {
        context.openInPlayStore(packageName)
    }

    override fun setExtensionItems(items: List<AppExtension>) {
        // Does nothing while adapter is null, and then asks the card and both children to lay out
        // again for the new item count.
        adapter?.submitLimitedItems(items)
        withBinding {
            cardView.requestLayout()
            proSubscriptionLayout.container.requestLayout()
            extensionsRecyclerView.requestLayout()
        }
    }

    override fun setSubscriptionLayoutVisibility(isVisible: Boolean) {
        withBinding {
            proSubscriptionLayout.container.setViewVisible(isVisible)
            // Dims the grid to 15% opacity while the subscription panel is visible and restores
            // full opacity when it is hidden.
            extensionsRecyclerView.alpha = if (isVisible) 0.15f else 1.0f
        }
    }

    override fun showMessage(textRes: Int) {
        context.showToastWithGravity(context.getString(textRes), toastGravity = Gravity.TOP)
    }

    /**
     * Inflates with attachToRoot true, so the binding's views become children of this frame.
     */
    override fun getViewBinding(): ExtensionsBinding =
        ExtensionsBinding.inflate(LayoutInflater.from(context), this, true)
}
