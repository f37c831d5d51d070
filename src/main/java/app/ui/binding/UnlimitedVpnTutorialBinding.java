package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tutorial screen layout, whose root is a CoordinatorLayout holding twelve required
 * children, among them a pager, tabs, a list, a purchase button and several text views. inflate
 * creates the tree and hands its root to bind. bind looks up each child in a fixed order, keeping
 * its id first, and throws naming the first child that is absent. Only when all twelve are found
 * does it cast the root and call the constructor, and getRoot then returns that root.
 */
public final class UnlimitedVpnTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView trialDisclamerTextView;

  @NonNull
  public final ConstraintLayout tutorialLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private UnlimitedVpnTutorialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView descriptionTextView, @NonNull View dividerView,
      @NonNull Button purchaseButton, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView termsAndConditionsTextView,
      @NonNull TextView titleTextView, @NonNull TextView trialDisclamerTextView,
      @NonNull ConstraintLayout tutorialLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.dividerView = dividerView;
    this.purchaseButton = purchaseButton;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.titleTextView = titleTextView;
    this.trialDisclamerTextView = trialDisclamerTextView;
    this.tutorialLayout = tutorialLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlimitedVpnTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlimitedVpnTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the CoordinatorLayout root itself;
    // attaching, if asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_unlimited_vpn_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlimitedVpnTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so the id at a break names the failed view. For example, if
    // only the tab layout is absent, the six earlier checks pass and the message names tabLayout;
    // the later five children are never searched.
    missingId: {
      id = com.bravebex.evry.ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // dividerView is typed only as View, so any view class at this id is accepted; only its
      // absence makes bind fail.
      id = com.bravebex.evry.ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The result is cast to Button on assignment; a view of another class at this id throws
      // ClassCastException rather than the missing-view error.
      id = com.bravebex.evry.ViewIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.trialDisclamerTextView;
      TextView trialDisclamerTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialDisclamerTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tutorialLayout;
      ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      // The pager is the last check, so a layout that lacks only the pager has already passed
      // eleven lookups before failing here.
      id = com.bravebex.evry.ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only after all lookups succeed; a root of
      // another type throws ClassCastException here.
      return new UnlimitedVpnTutorialBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, descriptionTextView, dividerView, purchaseButton, recyclerView, tabLayout,
          termsAndConditionsTextView, titleTextView, trialDisclamerTextView, tutorialLayout,
          viewPager);
    }
    // Reached only through a break; getResourceName renders the stored id as package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
