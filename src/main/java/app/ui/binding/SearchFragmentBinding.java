/*
 * Binds the search screen. Its ConstraintLayout root holds a search toolbar with a search view and
 * a voice button, a result list inside a themed swipe refresh layout, a progress bar, an anchor
 * view and three included layouts. inflate builds the tree and calls bind, which resolves each
 * required view by ID in a fixed order and throws, naming the first one that is absent. Included
 * layouts are stored as nested bindings, so their inner views are reached through those objects.
 * The root is stored twice, as the private root and as searchContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is looked up under the anchorToHideTabLayout ID, not under a name matching this
   * field.
   */
  @NonNull
  public final View anchorView;

  /**
   * This is a nested binding for the layout included under the badConnectionView ID, and its
   * children are reached through it.
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the root view itself, found without a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchArrowView;

  /**
   * This is a SearchButtonsBinding built from the view under the searchTabLayout ID.
   */
  @NonNull
  public final SearchButtonsBinding searchTabLayout;

  /**
   * This is a LinearRootBinding built from the view under the searchTabsPlaceholderLayout ID, a
   * longer name than this field.
   */
  @NonNull
  public final LinearRootBinding searchTabsPlaceholder;

  /**
   * This toolbar is separate from toolbar below, and the two are found under their own IDs,
   * searchToolbar and toolbar.
   */
  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  /**
   * This view is looked up under searchViewConstraintLayout, a different name from this field.
   */
  @NonNull
  public final ConstraintLayout searchViewContainer;

  @NonNull
  public final ImageView searchVoiceButton;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull MessageTryAgainBinding badConnectionView, @NonNull CircleProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchContainer,
      @NonNull ImageView searchArrowView, @NonNull SearchButtonsBinding searchTabLayout,
      @NonNull LinearRootBinding searchTabsPlaceholder, @NonNull Toolbar searchToolbar,
      @NonNull SearchView searchView, @NonNull ConstraintLayout searchViewContainer,
      @NonNull ImageView searchVoiceButton, @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.badConnectionView = badConnectionView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchArrowView = searchArrowView;
    this.searchTabLayout = searchTabLayout;
    this.searchTabsPlaceholder = searchTabsPlaceholder;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.searchVoiceButton = searchVoiceButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent: no container supplies layout params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = ViewIds.anchorToHideTabLayout;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The included layout is wrapped right after its root is found. Any exception from
      // MessageTryAgainBinding.bind propagates from here, before the later lookups run.
      MessageTryAgainBinding badConnectionBinding = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id is not updated here. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      id = ViewIds.searchArrowView;
      ImageView searchArrowView = ViewBindings.findChildViewById(rootView, id);
      if (searchArrowView == null) {
        break missingId;
      }

      id = ViewIds.searchTabLayout;
      View searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }
      // Binding happens before searchTabsPlaceholderLayout is looked up, so any exception from
      // SearchButtonsBinding.bind comes first.
      SearchButtonsBinding searchTabLayoutBinding = SearchButtonsBinding.bind(searchTabLayout);

      id = ViewIds.searchTabsPlaceholderLayout;
      View searchTabsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchTabsPlaceholder == null) {
        break missingId;
      }
      // The placeholder's own root is passed to LinearRootBinding.bind, and any exception from
      // that call propagates from here.
      LinearRootBinding searchTabsPlaceholderBinding = LinearRootBinding.bind(searchTabsPlaceholder);

      id = ViewIds.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.searchViewConstraintLayout;
      ConstraintLayout searchViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.searchVoiceButton;
      ImageView searchVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceButton == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor. searchViewConstraintLayout fills the
      // searchViewContainer slot, and the root fills both the rootView and searchContainer slots.
      return new SearchFragmentBinding((ConstraintLayout) rootView, anchorView, badConnectionBinding,
          progressBar, recyclerView, searchContainer, searchArrowView, searchTabLayoutBinding,
          searchTabsPlaceholderBinding, searchToolbar, searchView, searchViewConstraintLayout,
          searchVoiceButton, swipeRefreshLayout, toolbar);
    }
    // Example: if the voice button is absent, id still holds ViewIds.searchVoiceButton, so the
    // message names that resource. The swipe refresh layout and toolbar lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
