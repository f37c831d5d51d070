/*
 * Wraps the search-results layout: a FrameLayout root holding a connection-error panel, an
 * empty-results title, a progress layout and a RecyclerView inside a themed swipe-refresh
 * container. Each of these is exposed as a final field. Callers either let inflate build the view
 * tree and hand it to bind, or pass an existing root straight to bind. bind resolves every child
 * before the private constructor runs, so a returned instance never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;

public final class BravebexSearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadConnectionBinding badConnection;

  @NonNull
  public final SimpleTitleBinding emptyResults;

  @NonNull
  public final ProgressBarLayoutBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private BravebexSearchResultsBinding(@NonNull FrameLayout rootView,
      @NonNull BadConnectionBinding badConnection, @NonNull SimpleTitleBinding emptyResults,
      @NonNull ProgressBarLayoutBinding progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.badConnection = badConnection;
    this.emptyResults = emptyResults;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravebexSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached from
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravebexSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. The attach happens below, so bind receives the inflated root and not parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_bravebex_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravebexSearchResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The found child is wrapped by its own binding type, so that panel's inner views are
      // resolved relative to this child and not the whole root.
      BadConnectionBinding badConnection = BadConnectionBinding.bind(badConnectionView);

      id = ViewIds.emptyResultsView;
      View emptyResultsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultsView == null) {
        break missingId;
      }
      SimpleTitleBinding emptyResults = SimpleTitleBinding.bind(emptyResultsView);

      id = ViewIds.progressBarLayout;
      View progressBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayoutView == null) {
        break missingId;
      }
      ProgressBarLayoutBinding progressLayout = ProgressBarLayoutBinding.bind(progressBarLayoutView);

      id = ViewIds.recyclerView;
      // findChildViewById is generic, so the assignment target fixes the type. A view that has
      // this id but another class throws ClassCastException here instead of taking the missing-id
      // path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all five children were found.
      return new BravebexSearchResultsBinding((FrameLayout) rootView, badConnection, emptyResults,
          progressLayout, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if the
    // progress layout is found but the recycler view is not, id is ViewIds.recyclerView and the
    // message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
