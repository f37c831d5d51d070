/*
 * A Moxy-backed frame layout that shows shortcut pages in a horizontal list, followed by an
 * add-shortcut footer. initLayout creates the adapter and attaches it to the RecyclerView.
 * afterInitLayout then hooks item clicks to the presenter; it relies on the adapter already
 * existing, because the safe call otherwise skips it silently. The presenter pushes each page list
 * through setItems, which replaces the adapter items.
 */
package com.bravebex.evry.presentation.shortcuts

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ShortcutsListBinding
import com.bravebex.evry.Dimen
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class ShortCutsLayout(context: Context) : BaseMoxyFrameLayout<ShortcutsListBinding>(context),
    ShortCutsView {

    @InjectPresenter
    lateinit var presenter: ShortCutsLayoutPresenter

    private var adapter: ShortCutsAdapter? = null

    /**
     * Lazy, so the injected presenter is read only when setItems first needs the footer, not while
     * the layout is being constructed.
     */
    private val addShortCutFooter: AddShortCutFooter by lazy {
        AddShortCutFooter(presenter::onAddShortCutClicked)
    }

    @ProvidePresenter
    fun providePresenter(): ShortCutsLayoutPresenter {
        return appInjector.getInstance(ShortCutsLayoutPresenter::class)
    }

    override fun getViewBinding(): ShortcutsListBinding = ShortcutsListBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    override fun initLayout() {
        super.initLayout()

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The spacing is taken off both sides: for example, a 1080 px screen with an 84 px spacing
        // gives the adapter 1080 - 168 = 912 px.
        val rowSpacing = context.resources.getDimension(Dimen.size_32dp)

        // An existing adapter is kept if this runs again, so its items and click listener survive.
        if (adapter == null) {
            adapter = ShortCutsAdapter(
                screenWidth = (context.resources.displayMetrics.widthPixels - 2 * rowSpacing).toInt()
            )
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = this@ShortCutsLayout.adapter
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()

        adapter?.setOnItemClickListener(presenter::onShortCutClicked)
    }

    override fun setItems(items: List<WidgetPage>) {
        adapter?.apply {
            this.items = items

            // The footer is inserted only once; later updates keep the existing footer.
            if (!hasFooter(addShortCutFooter)) {
                insertFooter(0, addShortCutFooter)
            }
        }
    }
}
