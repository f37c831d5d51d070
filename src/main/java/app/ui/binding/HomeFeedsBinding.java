/*
 * Inflates or binds the home feeds screen, whose root is a DrawerLayout, and holds typed
 * references to its children. bind resolves twelve children by id in the same order as the fields,
 * casts the root for the drawerLayout field, and hands everything to the private constructor. Any
 * missing child aborts with a NullPointerException that names it. Both inflate overloads inflate
 * the fragment_home_feeds layout, optionally attach it, and then delegate to bind, so every path
 * to an instance goes through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLayout;
import com.bravebex.evry.presentation.home.HomeFeedsViewPager;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanel;
import com.bravebex.evry.presentation.tabs.TabLayout;
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.SpecialFeedTutorialLayout;

public final class HomeFeedsBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it and the public drawerLayout field with the same rootView object,
   * so either reference reaches the same view.
   */
  @NonNull
  private final DrawerLayout rootDrawer;

  @NonNull
  public final View alphaBackgroundLeftView;

  @NonNull
  public final View alphaBackgroundRightView;

  @NonNull
  public final UserMessageLayout congratsLayout;

  @NonNull
  public final FrameLayout drawerFragmentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FlexibleNavigationPanel flexibleNavigationPanel;

  @NonNull
  public final FrameLayout fullscreenVideoContainer;

  @NonNull
  public final ImageView showFeedsImageView;

  @NonNull
  public final View tabPageSeparator;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final ConstraintLayout tabsLayoutContainer;

  @NonNull
  public final SpecialFeedTutorialLayout tutorialLayout;

  @NonNull
  public final HomeFeedsViewPager viewPager;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * parameter.
   */
  private HomeFeedsBinding(@NonNull DrawerLayout rootDrawer,
      @NonNull View alphaBackgroundLeftView, @NonNull View alphaBackgroundRightView,
      @NonNull UserMessageLayout congratsLayout, @NonNull FrameLayout drawerFragmentContainer,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FlexibleNavigationPanel flexibleNavigationPanel,
      @NonNull FrameLayout fullscreenVideoContainer, @NonNull ImageView showFeedsImageView,
      @NonNull View tabPageSeparator, @NonNull TabLayout tabsLayout,
      @NonNull ConstraintLayout tabsLayoutContainer,
      @NonNull SpecialFeedTutorialLayout tutorialLayout, @NonNull HomeFeedsViewPager viewPager) {
    this.rootDrawer = rootDrawer;
    this.alphaBackgroundLeftView = alphaBackgroundLeftView;
    this.alphaBackgroundRightView = alphaBackgroundRightView;
    this.congratsLayout = congratsLayout;
    this.drawerFragmentContainer = drawerFragmentContainer;
    this.drawerLayout = drawerLayout;
    this.flexibleNavigationPanel = flexibleNavigationPanel;
    this.fullscreenVideoContainer = fullscreenVideoContainer;
    this.showFeedsImageView = showFeedsImageView;
    this.tabPageSeparator = tabPageSeparator;
    this.tabsLayout = tabsLayout;
    this.tabsLayoutContainer = tabsLayoutContainer;
    this.tutorialLayout = tutorialLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootDrawer;
  }

  @NonNull
  public static HomeFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: nothing is attached and the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below does that when asked, so the
    // returned root is always the inflated DrawerLayout rather than the parent. If attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_home_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedsBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was not
    // found. For example, if tabsLayout is absent, id stays ViewIds.tabsLayout, that name appears
    // in the message, and the later children tabsLayoutContainer, tutorialLayout and viewPager are
    // never looked up. When several children are missing, only the first in this order is
    // reported.
    missingId: {
      id = ViewIds.alphaBackgroundLeftView;
      View alphaBackgroundLeftView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBackgroundLeftView == null) {
        break missingId;
      }

      id = ViewIds.alphaBackgroundRightView;
      View alphaBackgroundRightView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBackgroundRightView == null) {
        break missingId;
      }

      id = ViewIds.congratsLayout;
      UserMessageLayout congratsLayout = ViewBindings.findChildViewById(rootView, id);
      if (congratsLayout == null) {
        break missingId;
      }

      id = ViewIds.drawerFragmentContainer;
      FrameLayout drawerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerFragmentContainer == null) {
        break missingId;
      }

      // The drawerLayout field is the root cast, not a child lookup; a root that is not a
      // DrawerLayout fails here with a ClassCastException, and only after the four lookups before
      // it have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ViewIds.flexibleNavigationPanel;
      FlexibleNavigationPanel flexibleNavigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (flexibleNavigationPanel == null) {
        break missingId;
      }

      id = ViewIds.fullscreenVideoContainer;
      FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.showFeedsImageView;
      ImageView showFeedsImageView = ViewBindings.findChildViewById(rootView, id);
      if (showFeedsImageView == null) {
        break missingId;
      }

      id = ViewIds.tabPageSeparator;
      View tabPageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabPageSeparator == null) {
        break missingId;
      }

      id = ViewIds.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = ViewIds.tabsLayoutContainer;
      ConstraintLayout tabsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayoutContainer == null) {
        break missingId;
      }

      id = ViewIds.tutorialLayout;
      SpecialFeedTutorialLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      HomeFeedsViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootDrawer field, so rootDrawer and
      // drawerLayout refer to the same view.
      return new HomeFeedsBinding((DrawerLayout) rootView, alphaBackgroundLeftView,
          alphaBackgroundRightView, congratsLayout, drawerFragmentContainer, drawerLayout,
          flexibleNavigationPanel, fullscreenVideoContainer, showFeedsImageView, tabPageSeparator,
          tabsLayout, tabsLayoutContainer, tutorialLayout, viewPager);
    }
    // Reached only through a break; getResourceName turns the integer id into its package:id/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
