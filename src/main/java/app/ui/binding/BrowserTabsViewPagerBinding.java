/*
 * Binds the fragment_browser_tabs_view_pager layout to typed fields, including two sub-layouts
 * that are exposed as their own bindings rather than as plain views. The inflate overloads build
 * the tree and delegate to bind. bind resolves each child by id in a fixed order, stops at the
 * first absent one and throws, and otherwise builds the instance through the private constructor.
 * Nothing is cached between calls, so every bind call searches the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.UnscrollableViewPager;

public final class BrowserTabsViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TopInfluencerBinding produced from the aiSubBanner child, so its inner views are
   * reached through this object rather than through a raw View.
   */
  @NonNull
  public final TopInfluencerBinding aiSubBanner;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final ImageView historyButton;

  /**
   * Follows the same pattern as aiSubBanner: the privateTabsSettings child is passed through
   * VpnSettingsBinding.bind before it is stored.
   */
  @NonNull
  public final VpnSettingsBinding privateTabsSettings;

  @NonNull
  public final Button switchModeButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnscrollableViewPager viewPager;

  private BrowserTabsViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopInfluencerBinding aiSubBanner, @NonNull ConstraintLayout appBarLayout,
      @NonNull ConstraintLayout bottomBarLayout, @NonNull ImageButton fab,
      @NonNull ImageView historyButton, @NonNull VpnSettingsBinding privateTabsSettings,
      @NonNull Button switchModeButton, @NonNull Toolbar toolbar,
      @NonNull UnscrollableViewPager viewPager) {
    this.rootView = rootView;
    this.aiSubBanner = aiSubBanner;
    this.appBarLayout = appBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.fab = fab;
    this.historyButton = historyButton;
    this.privateTabsSettings = privateTabsSettings;
    this.switchModeButton = switchModeButton;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserTabsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout parameters and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserTabsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's root. Attaching, if requested,
    // happens in the next step through addView, on a parent that must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_browser_tabs_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTabsViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.aiSubBanner;
      // The child is fetched as a plain View. A null result breaks out before the nested bind
      // runs, so TopInfluencerBinding.bind never receives null.
      View aiSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (aiSubBanner == null) {
        break missingId;
      }
      // This nested bind call runs before the remaining lookups, so any failure it raises surfaces
      // ahead of a missing appBarLayout or any later child.
      TopInfluencerBinding binding_aiSubBanner = TopInfluencerBinding.bind(aiSubBanner);

      id = ViewIds.appBarLayout;
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomBarLayout;
      ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = ViewIds.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.historyButton;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = ViewIds.privateTabsSettings;
      View privateTabsSettings = ViewBindings.findChildViewById(rootView, id);
      if (privateTabsSettings == null) {
        break missingId;
      }
      VpnSettingsBinding binding_privateTabsSettings = VpnSettingsBinding.bind(privateTabsSettings);

      id = ViewIds.switchModeButton;
      Button switchModeButton = ViewBindings.findChildViewById(rootView, id);
      if (switchModeButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      UnscrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found, so a wrong
      // root type shows up as ClassCastException rather than as the missing-view error.
      return new BrowserTabsViewPagerBinding((ConstraintLayout) rootView, binding_aiSubBanner, appBarLayout, bottomBarLayout, fab, historyButton, binding_privateTabsSettings, switchModeButton, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view in readable form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
