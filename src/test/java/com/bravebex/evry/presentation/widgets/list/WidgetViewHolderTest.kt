/*
 * Binds one page widget into a WidgetViewHolder over an inflated EditDiveBinding, then checks
 * which controls its row shows and the visibility request its switch sends back through the third
 * callback.
 */
package com.bravebex.evry.presentation.widgets.list

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.EditDiveBinding
import com.bravebex.evry.model.data.WidgetPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetViewHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val binding = EditDiveBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
    /**
     * Each switch callback is recorded as (id, isSystem, isHidden), so the final assertion checks
     * both the exact arguments and that only one call was made.
     */
    private val requests = mutableListOf<Triple<String, Boolean, Boolean>>()

    @Test
    fun systemWidgetSwitchShowsHiddenStateAndReportsTheRequestedOne() {
        WidgetViewHolder(binding).bind(
            WidgetPage("News", true, "news", true, "https://news.example"),
            {},
            { id, isSystem, isHidden -> requests.add(Triple(id, isSystem, isHidden)) },
            {}
        )

        assertEquals(View.VISIBLE, binding.switchView.visibility)
        assertEquals(View.GONE, binding.removeButton.visibility)
        assertFalse(binding.switchView.isChecked)

        // Turning the switch on asks for the widget to be shown, so isHidden arrives as false,
        // while the id and isSystem come from the bound page.
        binding.switchView.isChecked = true
        assertEquals(listOf(Triple("news", true, false)), requests)
    }
}
