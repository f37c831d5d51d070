/*
 * Hosts the notes list: it attaches NotesAdapter to a vertical RecyclerView and forwards row
 * clicks, delete requests, end-of-list load requests and private-checkbox changes to
 * NotesPresenter. The presenter's NotesView callbacks then update the adapter's items, total and
 * loading state, and the checkbox. The adapter captures presenter method references when it is
 * first used, so presenter must be assigned by then.
 */
package com.bravebex.evry.ai.dashboard.notes

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.NotesBinding
import di.PresenterProvider

class NotesFragment : BaseMoxyFragment<NotesBinding>(), NotesView {
    lateinit var presenter: NotesPresenter

    /**
     * The adapter is created on first access in onViewCreated; if the lateinit presenter is unset
     * at that point, the access throws.
     */
    private val adapter by disposableLazy {
        NotesAdapter(
            onItemClickListener = presenter::openComment,
            onDeleteItemClickListener = presenter::onDeleteNoteClicked
        )
    }

    fun providePresenter(): NotesPresenter {
        return PresenterProvider.getInstance(activityInjector, NotesPresenter::class)
    }

    override fun getScreenName(): String = "NotesFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            val layoutManager = LinearLayoutManager(context)

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            // When the adapter asks for more rows, the presenter loads the next page; auto-request
            // then lets the adapter ask on its own as the list scrolls.
            adapter.setRequestMoreListener { presenter.loadMore() }
            adapter.enableAutoRequest()

            privateNoteCheckBox.setOnCheckedChangeListener { _, isChecked ->
                presenter.switchMode(isChecked)
            }
        }
    }

    override fun showComments(comments: List<CommentsHistory>, total: Int) {
        // The total is set before the items are replaced.
        adapter.setTotalItems(total)
        adapter.items = comments
    }

    override fun setPrivateMode(isPrivate: Boolean) {
        // While the view is destroyed the binding is null and nothing happens; if the state does
        // change, the listener set in onViewCreated fires and calls switchMode with the same
        // value.
        binding?.privateNoteCheckBox?.isChecked = isPrivate
    }

    override fun showProgress() {
        adapter.setLoading(true)
    }

    override fun hideProgress() {
        adapter.setLoading(false)
    }

    override fun createBinding(): NotesBinding {
        return NotesBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): NotesFragment = NotesFragment()
    }
}
