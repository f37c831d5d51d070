/*
 * Renders the settings screen and forwards each click and switch toggle to SettingsPresenter,
 * which drives the screen back through the SettingsView methods. Presenter results arrive as
 * setters that change row visibility, row descriptions, switch states and the profile header.
 * Switch listeners are detached while the presenter writes a checked state, so only user toggles
 * reach the presenter. Setters that read binding?. do nothing when no binding exists.
 */
package com.bravebex.evry.presentation.settings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.settings.BrowserMode
import app.ui.binding.SettingsBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.activities.BaseActivity
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.squareup.picasso.Picasso
import di.getInstance
import image.CropCircleTransformation

class SettingsFragment :
  BaseMoxyFragment<SettingsBinding>(),
  SettingsView {

  companion object {
    fun create(): SettingsFragment = SettingsFragment()
  }

  /**
   * Moxy assigns this from providePresenter(); being lateinit, reading it before injection throws
   * UninitializedPropertyAccessException.
   */
  @InjectPresenter
  lateinit var presenter: SettingsPresenter

  /**
   * Reports the pop-up block switch to presenter.onAdBlockChanged; the listener is held in a
   * property so setSwitchEnabled can reattach this same instance after a programmatic change.
   */
  private val popupBlockCheckedListener by disposableLazy {
    CompoundButton.OnCheckedChangeListener { _, isChecked ->
      presenter.onAdBlockChanged(isChecked)
    }
  }
  private val hideAdsCheckedListener by disposableLazy {
    CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.onUnusedToggle(isChecked) }
  }
  /**
   * Forwards the browse-view switch to onStopWatchEventToggled and is reattached by
   * setReminderEnabled.
   */
  private val browseViewCheckedListener by disposableLazy {
    CompoundButton.OnCheckedChangeListener { _, isChecked ->
      presenter.onStopWatchEventToggled(
        isChecked
      )
    }
  }

  /**
   * Forwards the customise-ads switch and is reattached by setCustomised.
   */
  private val customiseAdsCheckedListener by disposableLazy {
    CompoundButton.OnCheckedChangeListener { _, isChecked ->
      presenter.onCustomiseAdsChecked(
        isChecked
      )
    }
  }

  @ProvidePresenter
  fun providePresenter(): SettingsPresenter = getInstance(scope, SettingsPresenter::class)

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only on first creation, so the profile section is requested again
    // each time the screen returns to the front.
    presenter.updateProfileUi()
  }

  override fun onBackPressed(): Boolean {
    // Returning true marks the back press as handled here; leaving is left to presenter.emit(),
    // the same call the toolbar's navigation icon makes.
    presenter.emit()
    return true
  }

  override fun setNotificationsEnabled(enabled: Boolean) {
    val descriptionView = binding?.adBlockItem?.getDescriptionView()
    // The flag picks the ad-block row's description; for example false shows flat_adblock_off.
    descriptionView?.text =
      requireContext().getString(if (enabled) StringResourceIds.flat_adblock_on else StringResourceIds.flat_adblock_off)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Each row only forwards its click to one presenter call; link accounts goes through
    // reloadSettings, which makes a single call as well.
    withBinding {
      setupToolbar(toolbar, false)
      toolbar.title =
        getString(StringResourceIds.flat_settings_title)
      toolbar.setNavigationOnClickListener { presenter.emit() }
      localeItem.setOnClickListener { presenter.onFeatureClicked() }
      darkThemeItem.setOnClickListener { presenter.onHelpClicked() }
      permissionsItem.setOnClickListener { presenter.onPermissionsClicked() }
      leaveFeedbackItem.setOnClickListener { presenter.onLeaveFeedbackClicked() }
      specialFeedTutorialItem.setOnClickListener { presenter.onSpecialFeedTutorialClicked() }
      supportItem.setOnClickListener { presenter.onSupportClicked() }
      privacyPolicyItem.setOnClickListener { presenter.onPrivacyPolicyClicked() }
      bravebexWidgetItem.setOnClickListener { presenter.openTutorial() }
      loginItem.setOnClickListener { presenter.onLogoutClicked() }
      linkAccountsItem.setOnClickListener { reloadSettings() }
      managePasswordsItem.setOnClickListener { presenter.onManagePasswordsClicked() }
      cleanCookiesItem.setOnClickListener { presenter.onCleanCookiesClicked() }
      searchEngineItem.setOnClickListener { presenter.onSubscriptionClicked() }
      pushNotificationsItem.setOnClickListener { presenter.onPushNotificationsClicked() }
      homeBackgroundItem.setOnClickListener { presenter.onHomeBackgroundClicked() }
      browserModeItem.setOnClickListener { presenter.onSearchEngineClicked() }
      adBlockItem.setOnClickListener { presenter.onAdblockSettingsClicked() }
      downloadWizeBrowserItem.setOnClickListener { presenter.onPassiveIncomeClicked() }
    }
  }

  override fun showLoading() {
    val mActivity: FragmentActivity = requireFragmentActivity()
    (mActivity as? BaseActivity)?.setRecreating(false)
  }

  override fun setTitleRes(
    @StringRes titleRes: Int,
  ) {
    binding?.searchEngineItem?.getDescriptionView()?.text = getString(titleRes)
  }

  override fun setSectionTitleRes(
    @StringRes titleRes: Int,
  ) {
    binding?.darkThemeItem?.getDescriptionView()?.text = getString(titleRes)
  }

  override fun setToolbarVisible(visible: Boolean) {
    // One flag drives both the search-engine row and the widget row together.
    withBinding {
      searchEngineItem.isVisible = visible
      bravebexWidgetItem.isVisible = visible
    }
  }

  override fun setLinkedButtonVisible(isVisible: Boolean) {
    binding?.linkAccountsItem.setViewVisible(isVisible)
  }

  override fun setAiBadgeVisible(isVisible: Boolean) {
    // Toggles the whole browse-view-type row, not a separate badge view.
    binding?.browseViewTypeItem.setViewVisible(isVisible)
  }

  // The hide-ads item is always hidden, whatever the arguments say.
  override fun setButtonState(
    isVisible: Boolean,
    enabled: Boolean,
  ) {
    withBinding {
      hideAdsItem.isVisible = false
    }
  }

  override fun setSwitchEnabled(enabled: Boolean) {
    binding?.popupBlockItem?.getSwitchView()?.run {
      // Assigning isChecked fires OnCheckedChangeListener, so the listener is removed first;
      // without this, a presenter-driven update would echo back to onAdBlockChanged as if the user
      // had toggled it.
      setOnCheckedChangeListener(null)
      isChecked = enabled
      setOnCheckedChangeListener(popupBlockCheckedListener)
    }
  }

  override fun setCustomizeVisible(isVisible: Boolean) {
    binding?.customiseAdsTypeItem?.isVisible = isVisible
  }

  override fun setCustomised(isCustomised: Boolean) {
    // Same detach, set, reattach order as setSwitchEnabled, applied to the customise-ads switch.
    binding?.customiseAdsTypeItem?.getSwitchView()?.run {
      setOnCheckedChangeListener(null)
      isChecked = isCustomised
      setOnCheckedChangeListener(customiseAdsCheckedListener)
    }
  }

  override fun getTagName(): String = "SettingsFragment"

  override fun setLoginEnabled(enabled: Boolean) {
    binding?.loginItem?.isEnabled = enabled
  }

  override fun setReminderEnabled(enable: Boolean) {
    // Same detach, set, reattach order, applied to the browse-view switch.
    binding?.browseViewTypeItem?.getSwitchView()?.run {
      setOnCheckedChangeListener(null)
      isChecked = enable
      setOnCheckedChangeListener(browseViewCheckedListener)
    }
  }

  private fun reloadSettings() {
    presenter.onLinkAccountsClicked()
  }

  /**
   * Signed-in layout: privacy policy is hidden and the login row is relabelled as logout. The
   * presenter is asked to refresh permission state only after these rows are updated.
   */
  override fun showLogoutDialog() {
    withBinding {
      permissionsItem.isVisible = true
      leaveFeedbackItem.isVisible = true
      privacyPolicyItem.isVisible = false
      loginItem.isVisible = true
      loginItem.getTextView()?.text = resources.getString(StringResourceIds.flat_settings_logout_title)
    }
    presenter.updatePermissionsState()
  }

  override fun showProfile(
    profile: ProfileItem,
    avatarUrl: String,
    isAiPro: Boolean,
    aiSubscription: String,
  ) {
    withBinding {
      // Both the avatar and the name open the profile passed in this call; each call replaces the
      // previous handlers.
      profileBinding.avatarImageView.setOnClickListener { presenter.onProfileClicked(profile) }
      profileBinding.userNameTextView.setOnClickListener { presenter.onProfileClicked(profile) }
      profileBinding.containerLayout.showView()
      profileBinding.userNameTextView.text = profile.username
      // An empty URL skips Picasso and sets the placeholder resource directly.
      if (avatarUrl.isNotEmpty()) {
        val requestCreator = Picasso.get().load(avatarUrl)
        // When getDrawableById returns null, the request runs with noPlaceholder() instead.
        context.getDrawableById(DrawableResources.ic_profile_placeholder)?.let {
          requestCreator.placeholder(it)
        } ?: requestCreator.noPlaceholder()
        // fit() with centerCrop() sizes the bitmap to the avatar view, then
        // CropCircleTransformation rounds the result.
        requestCreator
          .transform(CropCircleTransformation())
          .fit()
          .centerCrop()
          .into(profileBinding.avatarImageView)
      } else {
        profileBinding.avatarImageView.setImageResource(DrawableResources.ic_profile_placeholder)
      }

      val proStatusBinding = profileBinding.aiProLayout
      // Only these two exact ids show the pro title. The yearly id adds the yearly plan line and
      // the other id adds the monthly plan line. Any other string, including an empty one, shows
      // the subscribe prompt.
      if (aiSubscription == "ai_pro_subscription_with_gifts_year") {
        proStatusBinding.proTextView.text =
          requireContext().getString(StringResourceIds.flat_middle_menu_pro_title)
        proStatusBinding.proTypeTextView.showView()
        proStatusBinding.proTypeTextView.text =
          requireContext().getString(StringResourceIds.flat_yearly_plan)
      } else if (aiSubscription == "ai_pro_subscription_with_gifts") {
        proStatusBinding.proTextView.text =
          requireContext().getString(StringResourceIds.flat_middle_menu_pro_title)
        proStatusBinding.proTypeTextView.showView()
        proStatusBinding.proTypeTextView.text =
          requireContext().getString(StringResourceIds.flat_monthly_plan)
      } else {
        proStatusBinding.proTextView.text =
          requireContext().getString(StringResourceIds.flat_subscribe_to_pro)
        // Only the non-pro branch attaches this handler, passing the raw subscription string to
        // the presenter.
        proStatusBinding.proTextView.setOnClickListener {
          presenter.onAiSubscriptionTutorialClicked(aiSubscription)
        }
        proStatusBinding.proTypeTextView.hideView()
      }
    }
  }

  override fun setProgressVisible(isVisible: Boolean) {
    // Shows or hides the browser-mode row itself; its description text comes separately from
    // setDisplayMode.
    binding?.browserModeItem?.isVisible = isVisible
  }

  override fun setDisplayMode(mode: BrowserMode) {
    binding?.browserModeItem?.getDescriptionView()?.setText(mode.shortTitleResId)
  }

  override fun showToast(@StringRes toastRes: Int) {
    context.showToastRes(toastRes)
  }

  /**
   * Signed-out layout: the login row reads as sign in, privacy policy is shown, and the
   * browse-view and link-accounts rows are hidden.
   */
  override fun clearSelection() {
    withBinding {
      permissionsItem.isVisible = true
      leaveFeedbackItem.isVisible = true
      privacyPolicyItem.isVisible = true
      browseViewTypeItem.isVisible = false
      loginItem.isVisible = true
      loginItem.getTextView()?.text = resources.getString(StringResourceIds.flat_signin_fragment_title)
      linkAccountsItem.isVisible = false
    }
  }

  /**
   * Inflated from the fragment's layoutInflater with no parent view.
   */
  override fun createBinding(): SettingsBinding = SettingsBinding.inflate(layoutInflater)
}
