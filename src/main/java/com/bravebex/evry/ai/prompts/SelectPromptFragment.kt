/*
 * Shows prompt strings from AiPromptPresenter in a RecyclerView inside a bottom sheet dialog.
 * newInstance stores a result code and an assistant id in the arguments. createPresenter passes
 * them to the presenter as resultKey and promptPrefix. Taps go to presenter.onPromptSelected. The
 * close button and hiding the sheet go to presenter.dismiss, and onClose dismisses the fragment.
 * Every dismissal calls presenter.completeWithDefault before the base onDismiss. onViewCreated
 * must set up the sheet before initView binds the list and the close button.
 */
package com.bravebex.evry.ai.prompts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.SelectPromptBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class SelectPromptFragment : BaseMoxyDialogFragment<SelectPromptBinding>(), AiPromptView {

	/**
	 * onCreateDialog reads this theme when it builds the BottomSheetDialog.
	 */
	override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

	/**
	 * Using this before it is assigned throws UninitializedPropertyAccessException. That includes
	 * onDismiss and the sheet callback. createPresenter returns an instance but does not assign
	 * this field.
	 */
	lateinit var presenter: AiPromptPresenter

	/**
	 * Read from arguments once, on first access. LazyThreadSafetyMode.NONE skips locking, so these
	 * must be read from a single thread.
	 */
	private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
	}
	private val assistantId: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_ASSISTANT_ID).toStringOrEmpty()
	}

	private val adapter: PromptAdapter by disposableLazy {
		PromptAdapter(onPromptClicked = { prompt ->
			presenter.onPromptSelected(prompt)
		})
	}

	private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

	override fun getScreenName(): String =
		"SelectPromptFragment"

	companion object {

		private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
		private const val KEY_ASSISTANT_ID = "KEY_ASSISTANT_ID"

		fun newInstance(resultCode: String, assistantId: String): SelectPromptFragment = SelectPromptFragment().apply {
				arguments = bundleOf(
				KEY_RESULT_CODE to resultCode,
				KEY_ASSISTANT_ID to assistantId,
			)
		}

		/**
		 * When the dialog shows, this finds the Material sheet frame and forces it expanded. It
		 * also sets it hideable with skipCollapsed, so a downward swipe hides the sheet instead of
		 * stopping at the peek height.
		 */
		private fun onDialogShow(di: DialogInterface) {
			(di as? BottomSheetDialog)
				?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
				?.let { BottomSheetBehavior.from(it) }
				?.apply {
					state = BottomSheetBehavior.STATE_EXPANDED
					isHideable = true
					skipCollapsed = true
				}
		}
		
	}

	private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		// Hiding the sheet by swipe goes through presenter.dismiss, the same path as the close
		// button.
		override fun onStateChanged(bottomSheet: View, newState: Int) {
			if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				presenter.dismiss()
			}
		}
	}

	/**
	 * The body runs only while activity, windowManager and defaultDisplay are all non-null.
	 * Otherwise no inner behavior or show listener is set.
	 */
	private fun setupBottomSheet() {
		activity
			?.windowManager
			?.defaultDisplay
			?.let {
				it.getMetrics(DisplayMetrics())

				binding?.container?.also { container ->
					bottomSheetBehavior = BottomSheetBehavior
						.from(container)
						.apply {
							isHideable = true
							skipCollapsed = true
							state = BottomSheetBehavior.STATE_HIDDEN
							addBottomSheetCallback(bottomSheetCallback)
						}
				}

				dialog?.setOnShowListener { di -> onDialogShow(di) }
			}
	}

	override fun initView() = withBinding {
        recycler.also {
			it.layoutManager = LinearLayoutManager(context)
	        // With no item animator, a new prompt list appears without change animations.
	        it.itemAnimator = null
            it.adapter = adapter
        }

		close.setOnClickListener {
			presenter.dismiss()
		}
    }

	override fun createBinding(): SelectPromptBinding = SelectPromptBinding.inflate(
		layoutInflater,
	)

	override fun onClose() {
		dismiss()
	}

	fun createPresenter(): AiPromptPresenter {
		val presenter: AiPromptPresenter = getInstance(activityInjector, AiPromptPresenter::class)

		presenter.resultKey = resultCode
		presenter.promptPrefix = assistantId

		return presenter
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupBottomSheet()

		// Replaces the hidden state set in setupBottomSheet, so the container opens expanded.
		bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

		initView()
	}

	override fun onStart() {
		super.onStart()

		dialog?.window?.apply {
			// This flag is needed for statusBarColor to take effect on the dialog window.
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = context.getColorById(ColorResources.colorTransparent)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : BottomSheetDialog(
		requireContext(),
		theme,
	) {}.apply {
		// A tap outside cancels the dialog, which also ends in onDismiss.
		setCanceledOnTouchOutside(true)
	}

	override fun onDismiss(dialog: DialogInterface) {
		// Runs on every dismissal path: close button, swipe, outside tap and onClose. It runs
		// before the base handling.
		presenter.completeWithDefault()

		super.onDismiss(dialog)
	}

	override fun onDestroyView() {
		// Detaches the callback and drops the behavior tied to the destroyed view. The next
		// onViewCreated builds a new one through setupBottomSheet.
		bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
		bottomSheetBehavior = null

		super.onDestroyView()
	}

	override fun showPrompts(prompts: List<String>) {
		adapter.promptStrings = prompts
	}
}
