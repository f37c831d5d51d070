/*
 * A subscription screen that fills a monthly and a yearly product card, a gift banner and a
 * subscribe button from data the presenter pushes through the SubscriptionView callbacks, and
 * sends each click back to that presenter. The pro flag is passed in through the fragment
 * arguments by newInstance, read lazily and copied onto the presenter when providePresenter builds
 * it. Every callback works only through the nullable binding, so a call made while binding is null
 * changes nothing on screen.
 */
package com.bravebex.evry.ai.subscription.tutorial

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.AiSubscriptionTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.billing.PriceFormatter
import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.EmoticonHelper
import di.PresenterProvider
import subscription.ProSubscriptionProduct
import kotlin.LazyThreadSafetyMode

class AiSubscriptionTutorialFragment : BaseMoxyFragment<AiSubscriptionTutorialBinding>(), SubscriptionView {
    lateinit var presenter: AiSubscriptionTutorialPresenter
    /**
     * The flag is read once from the arguments written by newInstance and then cached; NONE skips
     * locking, so it must only be read from one thread.
     */
    private val _isProUser by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_PRO_USER).isTrue()
    }

    override fun createBinding(): AiSubscriptionTutorialBinding {
        return AiSubscriptionTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Gets the presenter instance for this class from PresenterProvider and sets its isPro from
     * the arguments before handing it back, so the presenter knows the user's state from the
     * start.
     */
    fun providePresenter(): AiSubscriptionTutorialPresenter {
        return PresenterProvider.getInstance(activityInjector, AiSubscriptionTutorialPresenter::class).apply {
            isPro = isProUser()
        }
    }

    override fun showError(message: String) {
        context.showToastText(message)
        super.showToast(message)
    }

    override fun getScreenName(): String {
        return AiSubscriptionTutorialFragment::class.java.simpleName
    }

    /**
     * Returns true so the back event is consumed here and the presenter decides where to go, as
     * the close button does.
     */
    override fun onBackPressed(): Boolean {
        presenter.onContinueClicked()
        return true
    }

    /**
     * Each product fills the card matching its id, so the order of the list does not matter and a
     * later product with the same id overwrites the earlier one.
     */
    override fun showProducts(products: List<ProSubscriptionProduct>) {
        products.forEach { subscription ->
            displayProductInfo(subscription)
        }
    }

    override fun showGiftOffer(
        gift: String,
        offerDetails: SubscriptionOfferDetails,
    ) {
        binding?.let { binding ->
            val pricingPhases = offerDetails.pricingPhases
            // The shown price comes from the first paid pricing phase, and the trial length from
            // the first free phase (zero micros); if either is missing, an empty string is used
            // instead.
            val price = pricingPhases?.takeIf { it.isNotEmpty() }
                ?.firstOrNull { it.priceAmountMicros > 0 }?.formattedPrice.toStringOrEmpty()
            val billingPeriod = pricingPhases?.takeIf { it.isNotEmpty() }?.firstOrNull {
                it.priceAmountMicros == 0L
            }?.billingPeriod.toStringOrEmpty()
            // The free phase's billing period is turned into a number by
            // PriceFormatter.parsePeriodDays and used as text in the banner and disclaimer.
            val priceFormat = PriceFormatter.parsePeriodDays(billingPeriod).toString()
            binding.giftTextView.showView()
            // The banner is made visible before the match, so a gift id other than these two
            // leaves it shown with whatever text it already had.
            when (gift) {
                "ai-pro-subscription-discount" -> {
                    binding.giftTextView.text = "-50%" + "\n" + getString(StringResourceIds.flat_ai_gift_discount)
                    binding.subscribeButton.text =
                        String.format(getString(StringResourceIds.flat_ai_gift_subscribe_for), price)
                    binding.trialTextView.text =
                        String.format(getString(StringResourceIds.flat_ai_trial_disclaimer), priceFormat)
                }

                "ai-pro-subscription-long-trial" -> {
                    binding.giftTextView.text = "${priceFormat} Days" + "\n" + getString(StringResourceIds.flat_ai_gift_discount)
                    binding.subscribeButton.text = getString(StringResourceIds.flat_subscribe_button)
                    binding.trialTextView.text =
                        String.format(getString(StringResourceIds.flat_ai_trial_disclaimer_gift), priceFormat)
                }
            }
        }
    }

    // Converts the price from micros and derives the price before the discount, ending in .99
    @Suppress("MagicNumber")
    private fun calculateDiscountedPrice(realPrice: Double, percentOfRealPrice: Int): Double {
        // The division by percentOfRealPrice gives the full price when the current price is that
        // percent of it, and toInt truncates before .99 is added; for example, 4990000 micros at
        // 50 gives 4.99 * 100 / 50 = 9.98, truncated to 9, so 9.99.
        val discountedPrice = (realPrice * 1e-6 * 100 / percentOfRealPrice).toInt().toDouble()
        return discountedPrice + 0.99
    }

    @Suppress("MagicNumber")
    private fun displayProductInfo(product: ProSubscriptionProduct) {
        binding?.let { binding ->
            binding.subsLayout.showView()
            // Only these two product ids fill a card; any other id is skipped, yet subsLayout has
            // already been made visible.
            when (product.productInfo.productId) {
                "ai_pro_subscription_with_gifts" -> {
                    val subView = binding.monthlySubView
                    subView.titleTextView.text = getString(StringResourceIds.flat_finwize_ai_sub_monthly)
                    subView.priceTextView.text = product.productInfo.title
                    subView.currencyTextView.text = getString(StringResourceIds.flat_subscription_period_month)
                    // Only the monthly product rewrites the trial disclaimer, from the product's
                    // own trial period.
                    val priceFormat = PriceFormatter.parsePeriodDays(product.productInfo.trialPeriod).toString()
                    binding.trialTextView.text =
                        String.format(getString(StringResourceIds.flat_ai_trial_disclaimer), priceFormat)
                    // The monthly price is treated as 50 percent of a crossed-out former price.
                    val priceDiscounted = calculateDiscountedPrice(product.productInfo.priceAmountMicro.toDouble(), 50)
                    subView.previousPriceTextView.text = buildStrikethroughText("$priceDiscounted ${product.productInfo.priceCurrencyCode}")
                    subView.containerLayout.setOnClickListener {
                        presenter.onProductSelected(product.productInfo.productId)
                    }
                }

                "ai_pro_subscription_with_gifts_year" -> {
                    val subView = binding.yearlySubView
                    subView.titleTextView.text = getString(StringResourceIds.flat_finwize_ai_sub_yearly)
                    subView.priceTextView.text = product.productInfo.title
                    subView.currencyTextView.text = getString(StringResourceIds.flat_subscription_period_year)
                    // The yearly price is treated as 30 percent of the former price; for example,
                    // 29990000 micros gives 29.99 * 100 / 30 ≈ 99.97, truncated to 99, so 99.99 is
                    // crossed out.
                    val priceDiscounted = calculateDiscountedPrice(product.productInfo.priceAmountMicro.toDouble(), 30)
                    subView.previousPriceTextView.text = buildStrikethroughText("$priceDiscounted ${product.productInfo.priceCurrencyCode} ")
                    subView.containerLayout.setOnClickListener {
                        presenter.onProductSelected(product.productInfo.productId)
                    }
                    subView.dealTextView.text = getString(StringResourceIds.flat_launch_deal_70)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            val disclaimer = SpannableString.valueOf(getString(StringResourceIds.flat_ai_sub_tutorial_disclaimer))
            // Emoticon codes in the disclaimer are replaced inside the spannable before it is put
            // into the TextView.
            EmoticonHelper.replaceEmoticons(context, disclaimer)
            binding.descriptionTextView.text = disclaimer
            // Both subscribe buttons start the same purchase call with the host activity.
            binding.subscribeButton.setOnClickListener { presenter.onSubscribeClicked(requireActivity()) }
            binding.aiSubButton.setOnClickListener { presenter.onSubscribeClicked(requireActivity()) }
            binding.termsAndConditionsTextView.setOnClickListener { presenter.openTermsConditions() }
            binding.closeImageView.setOnClickListener { presenter.onContinueClicked() }
        }
    }

    /**
     * Exactly one card looks selected: its background, text colours and check mark are set from
     * isYear, and the other card gets the opposite value.
     */
    override fun setYearSubscription(isYear: Boolean) {
        binding?.let { binding ->
            val monthView = binding.monthlySubView
            val yearView = binding.yearlySubView
            monthView.containerLayout.setLayoutBackgroundForSelection(!isYear)
            yearView.containerLayout.setLayoutBackgroundForSelection(isYear)
            monthView.titleTextView.setTextColorForSelection(!isYear)
            monthView.priceTextView.setTextColorForSelection(!isYear)
            monthView.currencyTextView.setTextColorForSelection(!isYear)
            monthView.previousPriceTextView.setTextColorForSelection(!isYear)
            monthView.dealTextView.setTextColorForSelection(!isYear)
            monthView.checkImageView.setViewVisible(!isYear)
            yearView.titleTextView.setTextColorForSelection(isYear)
            yearView.priceTextView.setTextColorForSelection(isYear)
            yearView.currencyTextView.setTextColorForSelection(isYear)
            yearView.previousPriceTextView.setTextColorForSelection(isYear)
            yearView.dealTextView.setTextColorForSelection(isYear)
            yearView.checkImageView.setViewVisible(isYear)
        }
    }

    /**
     * The subscribe button is turned into an acknowledge button that runs onBackPressed, and so
     * presenter.onContinueClicked; the plans, terms and trial texts are hidden, leaving only the
     * error.
     */
    override fun showBillingUnavailableError() {
        binding?.let { binding ->
            binding.subscribeButton.text = getString(StringResourceIds.flat_okay_button)
            binding.subscribeButton.setOnClickListener { onBackPressed() }
            binding.subscriptionErrorTextView.showView()
            binding.subscriptionErrorTextView.text = getString(StringResourceIds.flat_ai_billing_not_supported_error)
            binding.termsAndConditionsTextView.hideView()
            binding.trialDescriptionTextView.hideView()
            binding.descriptionTextView.hideView()
            binding.trialTextView.hideView()
            binding.subsLayout.hideView()
        }
    }

    override fun setSubscriptionState(isPro: Boolean, isLoading: Boolean) {
        binding?.let { binding ->
            binding.giftTextView.hideView()
            // After loading, both buttons are enabled only for non-pro users, and the label shows
            // whether the user is subscribed.
            if (!isLoading) {
                binding.subscribeButton.isEnabled = !isPro
                binding.subscribeButton.isClickable = !isPro
                binding.aiSubButton.isEnabled = !isPro
                binding.aiSubButton.isClickable = !isPro
                if (isPro) {
                    binding.subscribeButton.text = getString(StringResourceIds.flat_subscribed_button)
                } else {
                    binding.subscribeButton.text = getString(StringResourceIds.flat_subscribe_button)
                }
            } else {
                // While loading, both buttons are disabled and the label shows validation in
                // progress; isClickable is not changed on this path.
                binding.subscribeButton.text = getString(StringResourceIds.flat_subscription_validation_in_progress)
                binding.subscribeButton.isEnabled = !isLoading
                binding.aiSubButton.isEnabled = !isLoading
            }
        }
    }

    private fun TextView.setTextColorForSelection(isSelected: Boolean) {
        // Selected text uses the accent colour, and unselected text uses the permanent white.
        setTextColor(context.getColorById(if (isSelected) ColorResources.colorAccent else ColorResources.colorPermanentWhite))
    }

    private fun ConstraintLayout.setLayoutBackgroundForSelection(isSelected: Boolean) {
        // The fragment's context is named explicitly because inside this extension the receiver is
        // the layout.
        background = this@AiSubscriptionTutorialFragment.context.getDrawableById(
            if (isSelected) {
                DrawableResources.background_ai_pro_sub_selected
            } else {
                DrawableResources.background_ai_pro_sub_unselected
            }
        )
    }

    private fun buildStrikethroughText(strikeText: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(strikeText)
        // The strike spans the whole string; 0 means no span flags are passed.
        spannableString.setSpan(StrikethroughSpan(), 0, strikeText.length, 0)
        return spannableString
    }

    private fun isProUser(): Boolean {
        return _isProUser
    }

    companion object {
        private const val KEY_IS_PRO_USER = "KEY_IS_PRO_USER"

        /**
         * Only this factory writes KEY_IS_PRO_USER into the arguments; a fragment built any other
         * way has no value for _isProUser to read.
         */
        fun newInstance(isProUser: Boolean): AiSubscriptionTutorialFragment {
            return AiSubscriptionTutorialFragment().apply {
                arguments = bundleOf(
                    KEY_IS_PRO_USER to isProUser,
                )
            }
        }
    }
}
