/*
 * Shows a thank-you message as an expanding bottom sheet whose disclaimer text holds one tappable
 * link. The dialog and its inner sheet are both forced to the expanded state, and a shared
 * callback turns a swipe-away into a dismiss. That callback is attached to the sheet behavior when
 * the view is created and removed when the view is destroyed. A tap on the link first notifies the
 * presenter and then closes the sheet; the close and dismiss buttons only close it.
 */
package com.bravebex.evry.presentation.home.tutorial

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.bravebex.mobile.R

import databinding.ThanksForSupportBinding

import di.getInstance

class ThanksForSupportFragment : BaseMoxyDialogFragment<ThanksForSupportBinding>(), QuestsFeedView {
	/**
	 * Held only between onViewCreated and onDestroyView, so the callback can be detached from the
	 * same behavior it was added to.
	 */
	private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

	/**
	 * Filled by the presenter framework from createPresenter, so it is unset until that runs and
	 * must not be read earlier.
	 */
	lateinit var presenter: ThanksForSupportPresenter

	// Closes the dialog once the sheet has been swiped away.
	private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

		override fun onStateChanged(bottomSheet: View, newState: Int) {
			if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				dismiss()
			}
		}
	}

	fun createPresenter(): ThanksForSupportPresenter =
		getScope().getInstance(ThanksForSupportPresenter::class)

	/**
	 * The BottomSheetDialog starts expanded so the sheet opens at full height rather than at a
	 * peek height.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), theme).apply {
			behavior.apply {
				state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}

	override fun getTheme(): Int = R.style.BottomSheetDialogTheme

	override fun getScreenName() = "`D9B272B1A0EDCAF7DAD21102D69B5D2A18DF18077A2E2D881C77CD295B60A427"

	override fun onDestroyView() {
		// Detaching before super tears down the view keeps the behavior from calling dismiss on a
		// fragment whose view is gone; clearing the field drops the last reference to the old
		// sheet.
		sheetBehavior?.removeBottomSheetCallback(sheetCallback)
		sheetBehavior = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		// A transparent status bar only takes effect when the window draws the system bar
		// backgrounds, so the flag is set first; onStart is the first point at which the dialog
		// window exists.
		dialog?.window?.apply {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = context.getColorById(R.color.colorTransparent)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		withBinding {
			val newSheetBehavior: BottomSheetBehavior<ConstraintLayout> =
				BottomSheetBehavior.from(sheet)

			newSheetBehavior.apply {
				// Hideable plus skipCollapsed means a downward swipe goes straight from expanded
				// to hidden, which the callback turns into a dismiss.
				isHideable = true
				skipCollapsed = true
				state = BottomSheetBehavior.STATE_EXPANDED
				addBottomSheetCallback(sheetCallback)
			}
			sheetBehavior = newSheetBehavior

			// The title markup carries a color placeholder filled with the primary text color.
			title.text = TextFormatter.fromHtml(
				getString(R.string.flat_tutorial_supporting_us_title)
					.replace(
						"%tutorialTextColor%",
						requireContext().colorToHex(R.color.textColorPrimary)
					)
			)
			description.apply {
				setText(
					buildDisclaimer {
						presenter.onDisclaimerLinkClicked()
						dismiss()
					},
					TextView.BufferType.SPANNABLE
				)
				linksClickable = true
				// Without LinkMovementMethod the clickable span in the disclaimer would not
				// receive taps.
				movementMethod = LinkMovementMethod.getInstance()
			}
			closeButton.setOnClickListener {
				dismiss()
			}
			dismissButton.setOnClickListener {
				dismiss()
			}
		}
	}

	/**
	 * Builds part 1, a blank line, part 2 and a space, then the link, then a blank line and part
	 * 3.
	 */
	private fun buildDisclaimer(
		linkClickListener: (Int) -> Unit
	): SpannableStringBuilder {
		val context = requireContext()
		val learnMoreText = TextFormatter.fromHtml(
			context.getString(R.string.flat_tutorial_supporting_us_disclaimer_link)
		)

		return SpannableStringBuilder(context.getString(R.string.flat_tutorial_supporting_us_disclaimer_part_1))
			.append("\n\n")
			.append(context.getString(R.string.flat_tutorial_supporting_us_disclaimer_part_2))
			.append(" ")
			.also {
				// Runs after the trailing space and before the last blank line, so anything it
				// adds to the builder sits between part 2 and part 3.
				StringUtils.buildAsClickableSpan(context, it, learnMoreText, 0, linkClickListener)
			}
			.append("\n\n")
			.append(context.getString(R.string.flat_tutorial_supporting_us_disclaimer_part_3))
	}

	override fun createBinding(): ThanksForSupportBinding = ThanksForSupportBinding.inflate(layoutInflater)

	companion object Factory {
		fun create(): ThanksForSupportFragment = ThanksForSupportFragment()
	}
}
