/*
 * Shows mention suggestions. The host pushes a user list through submitItems, the Moxy presenter
 * sends it back through setItems, and the layout feeds it to a MentionAdapter topped by a close
 * header. A progress bar shows while the layout waits, and an empty list swaps in a no-matches
 * footer. initLayout must run before onMentionUserListener is assigned, because the setter writes
 * to the lateinit adapter.
 */
package com.bravebex.evry.presentation.mentions

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MentionsBinding
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.User
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.PresenterProvider

class MentionListLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<MentionsBinding>(context, attrs), MentionListView {

    override fun getViewBinding(): MentionsBinding =
        MentionsBinding.inflate(LayoutInflater.from(context), this, true)

    @ProvidePresenter
    fun providePresenter(): MentionListPresenter =
            PresenterProvider.getInstance(
                appInjector,
                MentionListPresenter::class
            )

    @InjectPresenter
    lateinit var presenter: MentionListPresenter

    private lateinit var adapter: MentionAdapter
    var onCloseViewListener: (() -> Unit)? = null
    var onMentionUserListener: ((user: User) -> Unit)? = null
        set(value) {
            // Keeps an existing adapter in sync, since the adapter takes the current value only
            // once, in initLayout.
            adapter.onItemClickListener = value
            field = value
        }

    /**
     * A single footer instance is reused, so getFooterIndex can find it again for removal.
     */
    private val friendsAdapterFooter by lazy(LazyThreadSafetyMode.NONE) { NoMatchedFriendsFooter() }

    private fun addFooterIfAbsent() {
        // An index of -1 means the footer is absent. The check stops the footer being added twice
        // when several empty lists arrive in a row.
        if (adapter.getFooterIndex(friendsAdapterFooter) == -1) {
            adapter.addFooter(friendsAdapterFooter)
        }
    }

    private fun removeFooterIfPresent() {
        if (adapter.getFooterIndex(friendsAdapterFooter) != -1) {
            adapter.removeFooter(friendsAdapterFooter)
        }
    }

    fun submitItems(items: List<User>) {
        presenter.updateItems(items)
    }

    override fun initLayout() {
        super.initLayout()
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            val header = CloseHeaderItem {
                onCloseViewListener?.invoke()
            }
            adapter = MentionAdapter(
                onItemClickListener = onMentionUserListener
            ).apply {
                addHeader(header)
            }
            recyclerView.adapter = adapter
        }
    }

    override fun showProgress() {
        withBinding {
            progressBar.showView()
            recyclerView.setViewInvisible()
        }
    }

    override fun setItems(items: List<User>) {
        withBinding {
            progressBar.setViewInvisible()
            recyclerView.showView()
            adapter.items = items
            // Posted to the view's queue, so the scroll to the top runs after the current update
            // pass rather than during it.
            recyclerView.post {
                recyclerView.smoothScrollToPosition(0)
            }
            if (items.isEmpty()) {
                addFooterIfAbsent()
            } else {
                removeFooterIfPresent()
            }
        }
    }
}
