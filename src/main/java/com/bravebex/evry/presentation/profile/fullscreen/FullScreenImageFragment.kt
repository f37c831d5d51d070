/*
 * Shows one image full-screen under a toolbar title, with a progress bar while it loads and a
 * retry view if loading fails. The URL and title travel in the fragment arguments and are read
 * lazily. createPresenter copies them into the presenter, which on first attach sets the title and
 * calls showFullscreenImage. Picasso's callback then switches the progress and retry views. A tap
 * on the retry view goes back through presenter.reload, which loads the same stored URL again.
 */
package com.bravebex.evry.presentation.profile.fullscreen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.ui.binding.FullscreenImageBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class FullScreenImageFragment : BaseMoxyFragment<FullscreenImageBinding>(), FullScreenImageView {

  companion object {

    private const val KEY_IMAGE_URL = "KEY_IMAGE_URL"
    private const val KEY_TITLE = "KEY_TITLE"

    /**
     * Values are kept in the arguments bundle rather than in fields, so they are still there when
     * the framework recreates the fragment.
     */
    fun newInstance(imageUrl: String, title: String): FullScreenImageFragment = FullScreenImageFragment().apply {
      arguments = bundleOf(
        KEY_IMAGE_URL to imageUrl,
        KEY_TITLE to title
      )
    }
  }

  lateinit var presenter: FullScreenImagePresenter

  /**
   * Read only on first access from the main thread, so no locking is used; a missing bundle or key
   * ends up as whatever toStringOrEmpty yields for null.
   */
  private val imageUrl by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_IMAGE_URL).toStringOrEmpty() }
  private val title by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_TITLE).toStringOrEmpty() }

  private fun setupToolbar() {
    // Binding is nullable, so nothing is set up when there is no view.
    binding?.toolbar?.let { toolbar ->
      setupToolbar(toolbar, false)
      // The toolbar's navigation icon goes through the same onBackPressed path as the back button.
      toolbar.setNavigationOnClickListener { onBackPressed() }
    }
  }

  /**
   * The progress bar is shown and the retry view hidden before each load, so a repeated load after
   * an error starts from a clean state.
   */
  override fun showFullscreenImage(url: String) = withBinding {
    progressUploadBarView.showView()
    refreshImageView.hideView()

    // Placeholder and error are both the empty drawable, so a failed load leaves a blank image and
    // only the retry view signals the failure.
    Picasso.get()
        .load(url)
        .error(DrawableResources.empty_drawable)
        .placeholder(DrawableResources.empty_drawable)
        .into(fullScreenImageView,
            object : Callback {
              // On success, both overlays are hidden and only the image stays visible.
              override fun onSuccess() {
                progressUploadBarView.hideView()
                refreshImageView.hideView()
              }

              override fun onError(e: Exception) {
                progressUploadBarView.hideView()
                refreshImageView.showView()
              }
            })
  }

  override fun setTitle(title: String) {
    binding?.toolbar?.title = title
  }

  override fun createBinding(): FullscreenImageBinding = FullscreenImageBinding.inflate(layoutInflater)

  /**
   * Both copied values must reach the presenter before its first view attach, which is when it
   * reads them.
   */
  fun createPresenter(): FullScreenImagePresenter = getInstance(scope, FullScreenImagePresenter::class).apply {
    title = this@FullScreenImageFragment.title
    imageUrl = this@FullScreenImageFragment.imageUrl
  }

  override fun getScreenName(): String = "FullScreenImageFragment"

  override fun onBackPressed(): Boolean = true.also { presenter.emit() }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    // Retry repeats the load with the URL the presenter already holds.
    binding?.refreshImageView?.setOnClickListener { presenter.reload() }
  }
}
