/*
 * Gives the settings screen typed access to its app bar, toolbar, top linear layout, an embedded
 * profile section and a long list of custom settings rows. The rows come in four kinds: plain
 * items, items with a description, switch items, and description-plus-switch items. inflate builds
 * the layout from its resource and passes the root to bind. bind looks up every child in a fixed
 * order and wraps the profile view in its own binding. It then either constructs the binding with
 * all references set or throws on the first id it cannot find. Callers read the public final
 * fields directly, and nothing here changes them after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.settings.SettingsItem;
import com.bravebex.evry.components.settings.SettingsItemWithDescription;
import com.bravebex.evry.components.settings.SettingsSwitchItem;
import com.bravebex.evry.components.settings.SettingsWithDescriptionSwitchItem;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and marked non-null, set once in the private constructor. Instances come
 * only from inflate or bind.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each field's declared type decides the cast applied to its lookup in bind. If a row's class in
   * the layout does not match the type here, bind throws ClassCastException at that row.
   */
  @NonNull
  public final SettingsItemWithDescription adBlockItem;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SettingsWithDescriptionSwitchItem browseViewTypeItem;

  @NonNull
  public final SettingsItemWithDescription browserModeItem;

  @NonNull
  public final SettingsItem cleanCookiesItem;

  @NonNull
  public final SettingsWithDescriptionSwitchItem customiseAdsTypeItem;

  @NonNull
  public final SettingsItemWithDescription darkThemeItem;

  @NonNull
  public final SettingsItem downloadWizeBrowserItem;

  @NonNull
  public final SettingsItem bravebexWidgetItem;

  /**
   * hideAdsItem and popupBlockItem are the two rows typed SettingsSwitchItem.
   */
  @NonNull
  public final SettingsSwitchItem hideAdsItem;

  @NonNull
  public final SettingsItem homeBackgroundItem;

  @NonNull
  public final SettingsItem leaveFeedbackItem;

  @NonNull
  public final SettingsItem linkAccountsItem;

  @NonNull
  public final SettingsItemWithDescription localeItem;

  @NonNull
  public final SettingsItem loginItem;

  @NonNull
  public final SettingsItem managePasswordsItem;

  @NonNull
  public final SettingsItem permissionsItem;

  @NonNull
  public final SettingsSwitchItem popupBlockItem;

  @NonNull
  public final SettingsItem privacyPolicyItem;

  /**
   * A nested binding rather than a view. Its root is the view found under the profileLayout id, so
   * the field name and the looked-up id differ.
   */
  @NonNull
  public final AiProProfileBinding profileBinding;

  @NonNull
  public final SettingsItem pushNotificationsItem;

  @NonNull
  public final SettingsItemWithDescription searchEngineItem;

  @NonNull
  public final SettingsItem specialFeedTutorialItem;

  @NonNull
  public final SettingsItem supportItem;

  /**
   * This is the androidx.appcompat Toolbar, so the view with this id must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topSettingsLinearLayout;

  /**
   * Argument order must match the call in bind exactly. Many neighbouring parameters share a type,
   * such as runs of SettingsItem, so swapping two of them would still compile but bind the wrong
   * row to a field.
   */
  private SettingsBinding(@NonNull ConstraintLayout root,
      @NonNull SettingsItemWithDescription adBlockItem, @NonNull AppBarLayout appBarLayout,
      @NonNull SettingsWithDescriptionSwitchItem browseViewTypeItem,
      @NonNull SettingsItemWithDescription browserModeItem, @NonNull SettingsItem cleanCookiesItem,
      @NonNull SettingsWithDescriptionSwitchItem customiseAdsTypeItem,
      @NonNull SettingsItemWithDescription darkThemeItem,
      @NonNull SettingsItem downloadWizeBrowserItem, @NonNull SettingsItem bravebexWidgetItem,
      @NonNull SettingsSwitchItem hideAdsItem, @NonNull SettingsItem homeBackgroundItem,
      @NonNull SettingsItem leaveFeedbackItem, @NonNull SettingsItem linkAccountsItem,
      @NonNull SettingsItemWithDescription localeItem, @NonNull SettingsItem loginItem,
      @NonNull SettingsItem managePasswordsItem, @NonNull SettingsItem permissionsItem,
      @NonNull SettingsSwitchItem popupBlockItem, @NonNull SettingsItem privacyPolicyItem,
      @NonNull AiProProfileBinding profileBinding, @NonNull SettingsItem pushNotificationsItem,
      @NonNull SettingsItemWithDescription searchEngineItem,
      @NonNull SettingsItem specialFeedTutorialItem, @NonNull SettingsItem supportItem,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topSettingsLinearLayout) {
    this.root = root;
    this.adBlockItem = adBlockItem;
    this.appBarLayout = appBarLayout;
    this.browseViewTypeItem = browseViewTypeItem;
    this.browserModeItem = browserModeItem;
    this.cleanCookiesItem = cleanCookiesItem;
    this.customiseAdsTypeItem = customiseAdsTypeItem;
    this.darkThemeItem = darkThemeItem;
    this.downloadWizeBrowserItem = downloadWizeBrowserItem;
    this.bravebexWidgetItem = bravebexWidgetItem;
    this.hideAdsItem = hideAdsItem;
    this.homeBackgroundItem = homeBackgroundItem;
    this.leaveFeedbackItem = leaveFeedbackItem;
    this.linkAccountsItem = linkAccountsItem;
    this.localeItem = localeItem;
    this.loginItem = loginItem;
    this.managePasswordsItem = managePasswordsItem;
    this.permissionsItem = permissionsItem;
    this.popupBlockItem = popupBlockItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.profileBinding = profileBinding;
    this.pushNotificationsItem = pushNotificationsItem;
    this.searchEngineItem = searchEngineItem;
    this.specialFeedTutorialItem = specialFeedTutorialItem;
    this.supportItem = supportItem;
    this.toolbar = toolbar;
    this.topSettingsLinearLayout = topSettingsLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then gets no parent-derived layout
    // params, and the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params while the
    // attach happens explicitly below. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all the ids below. Before each search, id is
   * set to the id being looked up, so the failure path can name the child.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.adBlockItem;
      SettingsItemWithDescription adBlockItem = ViewBindings.findChildViewById(rootView, id);
      if (adBlockItem == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.browseViewTypeItem;
      // browseViewTypeItem and customiseAdsTypeItem are the two rows typed
      // SettingsWithDescriptionSwitchItem, so their ids must resolve to that class.
      SettingsWithDescriptionSwitchItem browseViewTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (browseViewTypeItem == null) {
        break missingId;
      }

      id = ViewIds.browserModeItem;
      SettingsItemWithDescription browserModeItem = ViewBindings.findChildViewById(rootView, id);
      if (browserModeItem == null) {
        break missingId;
      }

      id = ViewIds.cleanCookiesItem;
      SettingsItem cleanCookiesItem = ViewBindings.findChildViewById(rootView, id);
      if (cleanCookiesItem == null) {
        break missingId;
      }

      id = ViewIds.customiseAdsTypeItem;
      SettingsWithDescriptionSwitchItem customiseAdsTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (customiseAdsTypeItem == null) {
        break missingId;
      }

      id = ViewIds.darkThemeItem;
      SettingsItemWithDescription darkThemeItem = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeItem == null) {
        break missingId;
      }

      id = ViewIds.downloadWizeBrowserItem;
      SettingsItem downloadWizeBrowserItem = ViewBindings.findChildViewById(rootView, id);
      if (downloadWizeBrowserItem == null) {
        break missingId;
      }

      id = ViewIds.bravebexWidgetItem;
      SettingsItem bravebexWidgetItem = ViewBindings.findChildViewById(rootView, id);
      if (bravebexWidgetItem == null) {
        break missingId;
      }

      id = ViewIds.hideAdsItem;
      // A view with this id that is not a SettingsSwitchItem fails the generic cast here with
      // ClassCastException rather than producing null.
      SettingsSwitchItem hideAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (hideAdsItem == null) {
        break missingId;
      }

      id = ViewIds.homeBackgroundItem;
      SettingsItem homeBackgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (homeBackgroundItem == null) {
        break missingId;
      }

      id = ViewIds.leaveFeedbackItem;
      SettingsItem leaveFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackItem == null) {
        break missingId;
      }

      id = ViewIds.linkAccountsItem;
      SettingsItem linkAccountsItem = ViewBindings.findChildViewById(rootView, id);
      if (linkAccountsItem == null) {
        break missingId;
      }

      id = ViewIds.localeItem;
      SettingsItemWithDescription localeItem = ViewBindings.findChildViewById(rootView, id);
      if (localeItem == null) {
        break missingId;
      }

      id = ViewIds.loginItem;
      SettingsItem loginItem = ViewBindings.findChildViewById(rootView, id);
      if (loginItem == null) {
        break missingId;
      }

      id = ViewIds.managePasswordsItem;
      SettingsItem managePasswordsItem = ViewBindings.findChildViewById(rootView, id);
      if (managePasswordsItem == null) {
        break missingId;
      }

      id = ViewIds.permissionsItem;
      SettingsItem permissionsItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionsItem == null) {
        break missingId;
      }

      id = ViewIds.popupBlockItem;
      SettingsSwitchItem popupBlockItem = ViewBindings.findChildViewById(rootView, id);
      if (popupBlockItem == null) {
        break missingId;
      }

      id = ViewIds.privacyPolicyItem;
      SettingsItem privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      // The profile section is first located as a plain View and null-checked. Only then is it
      // handed to AiProProfileBinding.bind to build the nested binding from that subtree.
      id = ViewIds.profileLayout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Any failure it raises surfaces before
      // later rows such as pushNotificationsItem are even checked.
      AiProProfileBinding profileBinding = AiProProfileBinding.bind(profileLayout);

      id = ViewIds.pushNotificationsItem;
      SettingsItem pushNotificationsItem = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsItem == null) {
        break missingId;
      }

      id = ViewIds.searchEngineItem;
      SettingsItemWithDescription searchEngineItem = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineItem == null) {
        break missingId;
      }

      id = ViewIds.specialFeedTutorialItem;
      SettingsItem specialFeedTutorialItem = ViewBindings.findChildViewById(rootView, id);
      if (specialFeedTutorialItem == null) {
        break missingId;
      }

      id = ViewIds.supportItem;
      SettingsItem supportItem = ViewBindings.findChildViewById(rootView, id);
      if (supportItem == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.topSettingsLinearLayout;
      // The last lookup in the sequence: reaching the constructor below means every earlier lookup
      // returned non-null.
      LinearLayout topSettingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSettingsLinearLayout == null) {
        break missingId;
      }

      // When several ids are absent, the exception names whichever comes first in the sequence
      // above. For example, a layout lacking both loginItem and toolbar reports loginItem.
      return new SettingsBinding((ConstraintLayout) rootView, adBlockItem, appBarLayout,
          browseViewTypeItem, browserModeItem, cleanCookiesItem, customiseAdsTypeItem,
          darkThemeItem, downloadWizeBrowserItem, bravebexWidgetItem, hideAdsItem,
          homeBackgroundItem, leaveFeedbackItem, linkAccountsItem, localeItem, loginItem,
          managePasswordsItem, permissionsItem, popupBlockItem, privacyPolicyItem, profileBinding,
          pushNotificationsItem, searchEngineItem, specialFeedTutorialItem, supportItem, toolbar,
          topSettingsLinearLayout);
    }
    // getResourceName returns the full resource name in the form package:type/entry, for example
    // ending in id/loginItem, which is clearer in a crash than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
