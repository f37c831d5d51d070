/*
 * Renders a home-screen search bar that works as a tap target rather than a text field. Typing is
 * turned off, gaining focus opens the search screen, and touches in the leading area open the
 * engine menu. User input goes to the injected presenter. The presenter calls back through
 * showSearchState to swap the engine icon, and through showSearchEngines to pop up the engine
 * list. The popup is kept so it can be dismissed when the view leaves the window, and voice clicks
 * are handed to a listener set by the owner.
 */
package com.bravebex.evry.presentation.searchbar

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.bravebex.evry.Dimen
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setSearchIcon
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchEnginesMenuPopUp
import com.bravebex.evry.presentation.search2.SearchState
import di.getInstance
import app.ui.binding.HomeSearchBinding

class SearchBarWithMenu(context: Context, attrs: AttributeSet
) : BaseMoxyFrameLayout<HomeSearchBinding>(context, attrs), SearchBarView {
    /**
     * Width in pixels of the leading touch zone that opens the engine menu. It is resolved on
     * first use.
     */
    private val searchViewTouchPadding: Int by lazy {
        context.resources.getDimensionPixelSize(Dimen.size_36dp)
    }
    /**
     * The current engine menu popup, kept only so onDetachedFromWindow can dismiss it. It is null
     * until a menu is shown and again after detach.
     */
    private var popupWindow: PopupWindow? = null
    @InjectPresenter
    lateinit var presenter: SearchBarWithMenuPresenter
    var onVoiceRecognitionListener: (() -> Unit)? = null

    @ProvidePresenter
    fun providePresenter(): SearchBarWithMenuPresenter {
        // Moxy calls this to create the presenter, which is taken from the app injector rather
        // than built here.
        return getAppInjector().getInstance(SearchBarWithMenuPresenter::class)
    }

    override fun showSearchState(searchState: SearchState, searchEngine: SearchEngine) {
        // Only the engine icon is updated, and the searchState argument is not used by this view.
        binding?.search?.setSearchIcon(searchEngine.iconResId)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)
        binding?.search?.also {
            it.setSearchTextStyle(
                it.resources.getDimension(Dimen.textsize_medium),
                context.getColorById(ColorResources.textColorSecondary),
            )
            val padding = it.resources.getDimensionPixelSize(Dimen.size_12dp)
            it.setSearchTextPadding(padding)
            // With no input type and no focusability, the bar cannot take typed text, so touches
            // and focus changes are its only input.
            it.inputType = InputType.TYPE_NULL
            it.isFocusable = false
            it.setOnQueryTextFocusChangeListener(::onSearchFocusChanged)
            it.setOnTouchListener(::onSearchViewTouch)
        }
        binding?.voice?.setOnClickListener(::onVoiceButtonClick)
    }

    override fun showSearchEngines(enginesList: List<SearchEngine>, selectedEngine: String) {
        // Builds a new menu on the anchor view, sends each choice to presenter.switchEngine, shows
        // the menu and keeps its PopupWindow. If the binding or the anchor is absent, nothing
        // happens.
        binding?.searchMenuAnchor?.let { anchor ->
            popupWindow = SearchEnginesMenuPopUp(context, anchor)
                .addSearchEngines(enginesList, presenter::switchEngine, selectedEngine)
                .also { it.show() }
                .popupWindow
        }
    }

    override fun onDetachedFromWindow() {
        // Dismissing here keeps the popup from outliving the view's window. The reference is
        // cleared before super runs.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDetachedFromWindow()
    }

    override fun getViewBinding(): HomeSearchBinding {
        return HomeSearchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) presenter.openSearchScreen()
    }

    // Touches on the leading area of the search view open the engines menu instead of the search screen.
    private fun onSearchViewTouch(view: View, event: MotionEvent): Boolean {
        // Returning true for every event in this zone keeps down and move events away from the
        // search view, and the menu opens only on release. For example, with a 72 px zone, a touch
        // at x = 50 is consumed, while one at x = 100 returns false and gets default handling.
        if (event.x <= searchViewTouchPadding) {
            if (event.action == MotionEvent.ACTION_UP) {
                presenter.showEnginesMenu()
            }
            return true
        }
        return false
    }

    private fun onVoiceButtonClick(view: View) {
        // Does nothing if no listener has been set.
        onVoiceRecognitionListener?.invoke()
    }
}
