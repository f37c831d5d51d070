/*
 * Checks how a saved-space row and the create-space header render. The first test binds one holder
 * twice, so it also proves that a later bind hides views an earlier bind showed. The second test
 * proves that a read-only header's item view ignores taps.
 */
package spaceslist

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.SearchSpaceItemBinding
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import com.bravebex.evry.presentation.spaces.spaceslistsave.CreateSpaceItem
import com.bravebex.evry.widget.LetterTileDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaceViewHolderTest {

    @Test
    fun rowShowsTheShortCountAndTheLoadingCircle() {
        val context = RuntimeEnvironment.getApplication()
        val binding = SearchSpaceItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val holder = SpaceViewHolder(binding, LetterTileDrawable(context))

        // 1250 saved pages must read as "1.2K". The loading state shows the progress circle in
        // place of the action icon.
        holder.bind(SpaceItem(Space("public", "news", 1250), SpaceItem.SpaceItemState.LoadingState), {}, {})
        assertEquals("Saved pages: 1.2K", binding.subtitleTextView.text.toString())
        assertEquals(View.VISIBLE, binding.progressView.visibility)
        assertEquals(View.GONE, binding.actionImageView.visibility)

        // Recycled holders keep the views' last state, so this rebind with a zero count and the
        // added state must hide the subtitle and the progress circle on its own.
        holder.bind(SpaceItem(Space("public", "news", 0), SpaceItem.SpaceItemState.AddedState), {}, {})
        assertEquals(View.GONE, binding.subtitleTextView.visibility)
        assertEquals(View.GONE, binding.progressView.visibility)
    }

    @Test
    fun createSpaceHeaderTakesNoTouchWhileTheListIsReadOnly() {
        // The header is made unclickable before its holder exists, so binding alone must carry
        // that flag to the item view.
        val header = CreateSpaceItem {}.apply { setClickable(false) }
        val holder = header.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        header.bindViewHolder(holder)
        assertFalse(holder.itemView.isClickable)
    }
}
