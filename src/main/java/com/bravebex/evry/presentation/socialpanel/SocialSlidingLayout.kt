/*
 * Hosts a sliding comments panel with a social bar, a comment input and a mentions list, and wires
 * their callbacks to each other and to SocialSlidingPresenter. initView connects the child views.
 * Input focus and mention events toggle the mentions list, and input height changes shift both
 * lists' bottom margins. Sliding state changes hide the keyboard and, at state 0, update
 * navigation and hide this view. The presenter must be assigned before initView runs, because
 * setup takes a bound reference to it.
 */
package com.bravebex.evry.presentation.socialpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.setInvisibleIf
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.SocialSlidingPanelBinding
import injection.Injector
import di.getInstance
import navigation.NavigationPanelState

class SocialSlidingLayout(
  context: Context,
  attrs: AttributeSet
) : BaseMoxyFrameLayout<SocialSlidingPanelBinding>(context, attrs),
  SocialSlidingView {

  /**
   * Read by the setup callbacks and the forwarding methods; reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: SocialSlidingPresenter

  fun injectPresenter(): SocialSlidingPresenter = getInstance(getAppInjector(), SocialSlidingPresenter::class)
  /**
   * Running sum of the height changes reported by the comment input, kept at zero or above, and
   * used as the bottom margin of both lists.
   */
  private var bottomOffset: Int = 0

  fun onResume() {
    getCommentsInputLayout()?.notifyPresenterResumed()
  }

  private fun onCommentTextHeightChanged(height: Int) {
    withBinding {
      // The height is applied as a change, not an absolute value: from 40, a report of -60 gives
      // -20, which the next line clamps to 0.
      bottomOffset += height

      if (bottomOffset < 0) bottomOffset = 0

      // Both lists get the same margin so they stay just above the input as it grows.
      mentionsListLayout.apply {
        (layoutParams as ConstraintLayout.LayoutParams).let { params ->
          params.bottomMargin = bottomOffset
        }
        invalidate()
      }

      commentsLayout.apply {
        (layoutParams as ConstraintLayout.LayoutParams).let { params ->
          params.bottomMargin = bottomOffset
        }
        invalidate()
      }
    }
  }

  private fun setupMentionListLayout() {
    withBinding {
      // Closing the list hides it and tells the input it is resumed again.
      mentionsListLayout.onCloseViewListener = {
        mentionsListLayout.setViewInvisible()
        commentsInputLayout.notifyPresenterResumed()
      }

      // Picking a user in the list passes that user to the input.
      mentionsListLayout.onMentionUserListener = commentsInputLayout::setUser

      mentionsListLayout.setViewInvisible()
    }
  }

  // Swallows clicks on the input area so they don't reach the views below
  private fun consumeClick(view: View) = Unit

  private fun setupMessageInputLayout() {
    withBinding {
      commentsInputLayout.apply {
        onMentionVisibilityListener = { shown ->
          mentionsListLayout.setInvisibleIf(!shown)
        }

        onMentionListChangedListener = mentionsListLayout::setItems
        // The bound reference reads presenter now, during setup, so an unassigned presenter fails
        // here rather than at tap time.
        onCommentsTutorialListener = this@SocialSlidingLayout.presenter::openSharingScreen

        setOnClickListener { view ->
          consumeClick(view)
        }

        onEditTextBackPressedListener = this::hideKeyboard

        onInputChangedFocus = { hasFocus ->
          if (hasFocus) {
            // Gaining focus shows mentions and relays out the panel after a delay; losing focus
            // only hides the keyboard.
            this.showMentionList()
            slidingPanel.requestLayoutDelayed()
          } else {
            hideKeyboard()
          }
        }
      }
    }
  }

  private fun setupSlidingPanel() {
    withBinding {
      slidingPanel.onSlidingStateChanged = { newState ->
        if (newState != 2) {
          commentsInputLayout.hideKeyboard()
        }

        if (newState == 0) {
          // State 0 also marks navigation as hidden and hides this whole view through
          // onPanelCollapsed.
          presenter.updateNavigationState(NavigationPanelState.HiddenPanelState)
          onPanelCollapsed()
        }
      }

      commentsInputLayout.onCommentTextHeightChangedListener = this@SocialSlidingLayout::onCommentTextHeightChanged
      // The social bar's comment buttons open the panel with its input.
      socialBarLayout.onOpenCommentInputListener = slidingPanel::expand
    }
  }

  fun collapse(isForced: Boolean) {
    withBinding {
      slidingPanel.collapse(isForced)
    }
  }

  fun isPanelExpanded() = getBinding()?.slidingPanel?.isCollapsed() ?: false

  fun loadComments(resourceId: String) {
    presenter.updateResourceId(resourceId)
  }

  fun showComments(
    resourceId: String,
    commentId: String?,
    isPrivateNote: Boolean
  ) {
    // The presenter is told first, then the panel expands to show the comments.
    presenter.openComments(resourceId, commentId, isPrivateNote)

    withBinding {
      slidingPanel.expand()
    }
  }

  fun getCommentsInputLayout() = getBinding()?.commentsInputLayout

  fun getCommentsSlidingPanel() = getBinding()?.slidingPanel

  override fun getViewBinding(): SocialSlidingPanelBinding =
    SocialSlidingPanelBinding.inflate(LayoutInflater.from(context), this, true)

  override fun initView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) {
    super.initView(context, attrs, defStyleAttr, defStyleRes)

    setupSlidingPanel()
    setupMentionListLayout()
    setupMessageInputLayout()
  }

  override fun resetSocialBar() = Unit

  override fun refreshSocialBar() {
    // Stops the panel from expanding until setResourceId enables it again.
    getBinding()?.slidingPanel?.disableExpand()
  }

  override fun setResourceId(resourceId: String) {
    presenter.openPrivateNote(resourceId)
    getBinding()?.slidingPanel?.enableExpand()
  }

  fun setChildInjector(injector: Injector) {
    presenter.injector = injector
  }

  fun onPanelCollapsed() {
    // Hides this layout; refreshLayout shows it again.
    hideView()
  }

  fun onCommentsHidden() {
    presenter.refreshSocialBar()
  }

  fun refreshLayout() {
    showView()
  }

  fun getPanelState(): Int {
    // Yields 0 when the binding or panel is absent, the same value the sliding listener treats as
    // hidden.
    return getBinding()
      ?.slidingPanel
      ?.panelState
      .orDefault(0)
  }
}
