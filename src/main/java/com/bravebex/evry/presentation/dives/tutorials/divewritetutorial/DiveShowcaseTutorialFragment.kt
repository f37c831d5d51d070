/*
 * Shows a dialog tutorial filled from a TutorialResourceContainer and a reward amount supplied by
 * the presenter through setupView. Two string arguments from newInstance are handed to the
 * presenter as url and reviewId when Moxy creates it. Every tap target calls the same presenter
 * method, onReviewPressed, and the presenter closes the dialog through onDismiss.
 */
package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.DiveShowcaseTutorialBinding
import di.getInstance
import java.util.regex.Pattern

class DiveShowcaseTutorialFragment : BaseMoxyDialogFragment<DiveShowcaseTutorialBinding>(),
	DiveShowcaseTutorialView {

	@InjectPresenter
	lateinit var presenter: DiveShowcaseTutorialPresenter

	/**
	 * Falls back to an empty string when the argument is missing, unlike the share dialog, which
	 * throws.
	 */
	private val resourceId: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_RESOURCE_ID) ?: ""
	}

	private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_RESULT_CODE) ?: ""
	}

	/**
	 * getColorById returns the colour as a String here, which is substituted into the title text.
	 */
	private val tutorialColor: String by lazy(LazyThreadSafetyMode.NONE) {
		context.getColorById(R.color.colorAccent)
	}

	override fun createBinding(): DiveShowcaseTutorialBinding =
		DiveShowcaseTutorialBinding.inflate(layoutInflater)

	/**
	 * The lazy argument fields are first read here, so newInstance must have set the arguments
	 * before Moxy creates the presenter.
	 */
	@ProvidePresenter
	fun createPresenter() = scope.getInstance(DiveShowcaseTutorialPresenter::class).apply {
		url = resourceId
		reviewId = resultCode
	}

	/**
	 * The button, close icon and a single tap anywhere on the swipe area all lead to the same
	 * review action; the close icon does not just dismiss.
	 */
	override fun initView() = withBinding {
		button.setOnClickListener { presenter.onReviewPressed() }
		closeIcon.setOnClickListener { presenter.onReviewPressed() }
		swipeArea.setOnTouchListener(
			OnSwipeTouchListener(
				context = context,
				onSingleTap = { presenter.onReviewPressed() }
			)
		)
	}

	override fun setupView(resourceContainer: TutorialResourceContainer, reward: Int) = withBinding {
		// Every "%tutorialColor%" placeholder in the title resource is replaced with the accent
		// colour string before TextFormatter parses the text.
		title.text = TextFormatter.formatToColorText(
			getString(resourceContainer.titleRes)
				.replace(
					"%tutorialColor%",
					tutorialColor
				)
		)
		subtitle.setText(resourceContainer.subtitle)
		description.setText(resourceContainer.description)
		// Formats the earn text with the reward, and the digit pattern matches the number runs,
		// e.g. "30" in "Earn 30", for colouring with the accent colour.
		earnText.text = StringUtils.toColorfulText(
			context.getString(resourceContainer.earnTextRes, reward),
			context.getColorById(R.color.colorAccent),
			Pattern.compile("(\\d)+")
		)
		firstImage.setImageResource(resourceContainer.firstImageRes)
		secondImage.setImageResource(resourceContainer.secondImageRes)
		thirdImage.setImageResource(resourceContainer.thirdImageRes)
	}

	override fun onDismiss() {
		dismiss()
	}

	override fun getScreenName(): String =
		"`2FB194A43778DED29F305BE5FEA25AD81ED2F2E588015412A53A3614F6FD0400"

	companion object {
		private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
		private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

		/**
		 * Bundles both strings under their keys; the lazy fields read them back.
		 */
		fun newInstance(
			resourceId: String,
			resultCode: String
		): DiveShowcaseTutorialFragment =
			DiveShowcaseTutorialFragment().apply {
				arguments = bundleOf(
					KEY_RESOURCE_ID to resourceId,
					KEY_RESULT_CODE to resultCode
				)
			}
	}
}
