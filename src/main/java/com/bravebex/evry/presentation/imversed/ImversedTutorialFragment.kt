/*
 * Shows an expanding bottom sheet that introduces a feature, with a title, a "learn more" link, an
 * icon loaded from a URL and an action button. The factory stores whether the sheet was opened
 * from search in the arguments; that flag is read once and handed to the presenter when it is
 * created. After that, the presenter drives the view by toggling the description and supplying the
 * icon URL, and it receives the link and action clicks. As in the other sheet, a callback attached
 * in onViewCreated and removed in onDestroyView turns a swipe-away into a dismiss.
 */
package com.bravebex.evry.presentation.imversed

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.LazyThreadSafetyMode

import com.bravebex.mobile.R

import databinding.ImversedTutorialBinding

import di.getInstance

class ImversedTutorialFragment : BaseMoxyDialogFragment<ImversedTutorialBinding>(),
	ImversedTutorialView {
	private var sheetBehavior: BottomSheetBehavior<CardView>? = null

	/**
	 * Read once on first use. A missing key makes getBoolean return false, and a null bundle gives
	 * null, which isTrue resolves. The lazy is not synchronized, so it is meant to be read on the
	 * main thread only.
	 */
	private val openedFromSearch by lazy(LazyThreadSafetyMode.NONE) {
		arguments
			?.getBoolean("KEY_IS_OPENED_FROM_SEARCH")
			.isTrue()
	}

	// Closes the dialog once the sheet has been swiped away.
	private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

		override fun onStateChanged(bottomSheet: View, newState: Int) {
			if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				dismiss()
			}
		}
	}

	lateinit var presenter: ImversedTutorialPresenter

	/**
	 * The flag is set on the presenter as soon as it is obtained, so anything the presenter does
	 * afterwards can already depend on it.
	 */
	fun createPresenter(): ImversedTutorialPresenter =
		getScope().getInstance(ImversedTutorialPresenter::class).apply {
			setOpenedFromSearch(openedFromSearch)
		}

	override fun setDescriptionVisible(visible: Boolean) {
		// Goes through the nullable binding, so a call that arrives when there is no view changes
		// nothing instead of failing.
		getBindingOrNull()?.description?.isVisible = visible
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), theme).apply {
			behavior.apply {
				state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}

	override fun getTheme(): Int = R.style.BottomSheetDialogTheme

	override fun getScreenName() = "`42FD6A908EDE83A62F6F6F3798064A4518DF18077A2E2D881C77CD295B60A427"

	/**
	 * The callback is detached before the view is torn down, so a late state change cannot dismiss
	 * a fragment whose view is destroyed.
	 */
	override fun onDestroyView() {
		sheetBehavior?.removeBottomSheetCallback(sheetCallback)
		sheetBehavior = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()

		dialog?.window?.apply {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = context.getColorById(R.color.colorTransparent)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		withBinding {
			val newSheetBehavior: BottomSheetBehavior<CardView> =
				BottomSheetBehavior.from(sheet)

			newSheetBehavior.apply {
				// With hiding allowed and the collapsed state skipped, a swipe down moves straight
				// to STATE_HIDDEN.
				isHideable = true
				skipCollapsed = true
				state = BottomSheetBehavior.STATE_EXPANDED
				addBottomSheetCallback(sheetCallback)
			}
			sheetBehavior = newSheetBehavior

			// The title markup carries a color placeholder filled with the primary text color.
			title.text = TextFormatter.fromHtml(
				getString(R.string.flat_join_imversed_tutorial_title)
					.replace(
						"%tutorialTextColor%",
						requireContext().colorToHex(R.color.textColorPrimary)
					)
			)

			description.apply {
				setText(
					buildLearnMore { presenter.onLearnMoreClicked() },
					TextView.BufferType.SPANNABLE
				)
				// Together with LinkMovementMethod this lets the clickable span in the description
				// react to taps; the text must be SPANNABLE for the span to survive.
				isLinksClickable = true
				movementMethod = LinkMovementMethod.getInstance()
			}
			actionButton.setOnClickListener {
				presenter.onActionClicked()
			}
			closeButton.setOnClickListener {
				dismiss()
			}
		}
	}

	override fun showImversedIcon(iconUrl: String) {
		withBinding {
			Glide
				.with(requireContext())
				.load(iconUrl)
				.listener(object : RequestListener<Drawable> {
					// Returning false leaves Glide to handle the failure itself; the listener only
					// hides the icon view.
					override fun onLoadFailed(
						e: GlideException?,
						model: Any?,
						target: Target<Drawable>?,
						isFirstResource: Boolean
					): Boolean {
						icon.hideView()

						return false
					}

					// Returning false lets Glide place the drawable into the icon; the listener
					// only makes the view visible.
					override fun onResourceReady(
						resource: Drawable?,
						model: Any?,
						target: Target<Drawable>?,
						dataSource: DataSource?,
						isFirstResource: Boolean
					): Boolean {
						icon.showView()

						return false
					}
				})
				.into(icon)
		}
	}

	/**
	 * The builder starts empty, so the description holds nothing except what buildAsClickableSpan
	 * adds for the "learn more" text.
	 */
	private fun buildLearnMore(
		linkClickListener: (Int) -> Unit
	): SpannableStringBuilder {
		val learnMoreText = TextFormatter.fromHtml(requireContext().getString(R.string.flat_learn_more_button_title))
		val builder = SpannableStringBuilder()
		StringUtils.buildAsClickableSpan(requireContext(), builder, learnMoreText, 0, linkClickListener)
		return builder
	}

	override fun createBinding(): ImversedTutorialBinding = ImversedTutorialBinding.inflate(layoutInflater)

	companion object Factory {
		// Use this instead of the constructor, since only this path puts the search flag into the
		// arguments that openedFromSearch reads.
		fun create(isOpenedFromSearch: Boolean): ImversedTutorialFragment =
			ImversedTutorialFragment().also {
				it.arguments = bundleOf(
					"KEY_IS_OPENED_FROM_SEARCH" to isOpenedFromSearch
				)
			}
	}
}
