/*
 * Collects typed references to a search screen built on a ConstraintLayout: two toolbars, a search
 * field with arrow and voice images, a suggestions list and container, a tab strip, a pager and a
 * nested bad-connection layout. The no-parent inflate delegates to the three-argument form, which
 * inflates the layout resource and passes the root to bind. bind resolves the twelve children one
 * after another, wraps the bad-connection child in its own BadConnectionBinding and reuses the
 * root as rootView1. The first child not found ends the search with a NullPointerException naming
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravebex.evry.presentation.tabs.TabLayout;

public final class ProxySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View anchorToHideTabLayout;

  /**
   * Holds the nested binding built from the child found under this ID, not the child view.
   */
  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final ViewPager pagerView;

  /**
   * Same object as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final ImageView searchArrowView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewConstraintLayout;

  @NonNull
  public final ImageView searchVoiceButton;

  @NonNull
  public final LinearLayout suggestionsContainer;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ProxySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorToHideTabLayout, @NonNull BadConnectionBinding badConnectionView,
      @NonNull ViewPager pagerView, @NonNull ConstraintLayout rootView1,
      @NonNull ImageView searchArrowView, @NonNull Toolbar searchToolbar,
      @NonNull SearchView searchView, @NonNull ConstraintLayout searchViewConstraintLayout,
      @NonNull ImageView searchVoiceButton, @NonNull LinearLayout suggestionsContainer,
      @NonNull RecyclerView suggestionsRecyclerView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anchorToHideTabLayout = anchorToHideTabLayout;
    this.badConnectionView = badConnectionView;
    this.pagerView = pagerView;
    this.rootView1 = rootView1;
    this.searchArrowView = searchArrowView;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
    this.searchViewConstraintLayout = searchViewConstraintLayout;
    this.searchVoiceButton = searchVoiceButton;
    this.suggestionsContainer = suggestionsContainer;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, and passing false
    // for attachToParent keeps addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, while a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_proxy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxySearchBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.anchorToHideTabLayout;
      View anchorToHideTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorToHideTabLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so this method never hands
      // BadConnectionBinding.bind a null view. Any failure inside that call comes from that class
      // and is not caught by this block.
      BadConnectionBinding binding_badConnectionView = BadConnectionBinding.bind(badConnectionView);

      id = com.bravebex.evry.ViewIds.pagerView;
      ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      // The root cast sits mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups run.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.searchArrowView;
      ImageView searchArrowView = ViewBindings.findChildViewById(rootView, id);
      if (searchArrowView == null) {
        break missingId;
      }

      // searchToolbar and toolbar are both Toolbar children under different IDs, and bind needs
      // both present.
      id = com.bravebex.evry.ViewIds.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchViewConstraintLayout;
      ConstraintLayout searchViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewConstraintLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchVoiceButton;
      ImageView searchVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.suggestionsContainer;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.suggestionsRecyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point, which is why all fields can be marked
      // NonNull.
      return new ProxySearchBinding((ConstraintLayout) rootView, anchorToHideTabLayout, binding_badConnectionView, pagerView, rootView1, searchArrowView, searchToolbar, searchView, searchViewConstraintLayout, searchVoiceButton, suggestionsContainer, suggestionsRecyclerView, tabLayout, toolbar);
    }
    // getResourceName yields the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
