/*
 * Shows selected items as inflated views inside a ConstraintLayout, laid out by a Flow helper, and
 * keeps a HashMap from each item to its view. addItem inflates, binds and attaches a view only for
 * an item not yet in the map. Tapping that view calls removeItem, which drops the map entry,
 * notifies onRemoveItemListener and detaches the view from both containers.
 */
package com.bravebex.evry.presentation.comments.commentinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.components.base.BindingFrameLayout

abstract class SelectedItemsView<VB : ViewBinding, T>
constructor(context: Context, attrs: AttributeSet?) :
    BindingFrameLayout<VB>(context, attrs) {

    abstract val constraintLayout: ConstraintLayout?
    abstract val itemsFlow: Flow?

    abstract val selectedItemLayoutResId: Int

    var onRemoveItemListener: ((T) -> Unit)? = null

    /**
     * Keys use T's equals and hashCode, so adding an equal item a second time keeps its first
     * view.
     */
    protected var selectedItemsMap: HashMap<T, View> = hashMapOf()

    abstract fun bindItemView(view: View, item: T)

    open fun addItem(item: T) {
        if (selectedItemsMap[item] == null) {
            val view = createItemView()
            bindItemView(view, item)
            view.setOnClickListener { removeItem(item) }
            attachItemView(view)
            selectedItemsMap[item] = view
        }
    }

    protected fun attachItemView(view: View) {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Flow references its views by id, so the id must be set before itemsFlow.addView.
        view.id = View.generateViewId()
        constraintLayout?.addView(view)
        itemsFlow?.addView(view)
    }

    private fun createItemView(): View {
        return LayoutInflater.from(context).inflate(
            selectedItemLayoutResId,
            this,
            false
        )
    }

    fun removeItem(item: T) {
        val toRemoveView = selectedItemsMap[item] ?: return
        // The entry is removed before the listener runs, so a listener that calls removeItem for
        // the same item returns early at the null check.
        selectedItemsMap.remove(item)
        onRemoveItemListener?.invoke(item)
        constraintLayout?.removeView(toRemoveView)
        itemsFlow?.removeView(toRemoveView)
    }
}
