/*
 * Binds the browser history screen: a CoordinatorLayout holding a clear-all button, a list, a
 * title, a toolbar and an included empty-state layout. Both inflate overloads build the tree and
 * hand the root to bind. bind finds each required view by ID in order and throws on the first one
 * that is absent. The empty-state view is not stored raw. It is wrapped in an EmptyItemBinding, so
 * callers reach its children through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BrowserHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView clearAllButton;

  /**
   * This holds a nested binding rather than a view, and it is built from the view found under
   * emptyBrowserHistoryLayout.
   */
  @NonNull
  public final EmptyItemBinding emptyBrowserHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private BrowserHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearAllButton, @NonNull EmptyItemBinding emptyBrowserHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearAllButton = clearAllButton;
    this.emptyBrowserHistory = emptyBrowserHistory;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this overload for a detached root: with a null parent, no container supplies layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_browser_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the ID of the view that was not found.
    missingId: {
      id = ViewIds.clearAllButton;
      ImageView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = ViewIds.emptyBrowserHistoryLayout;
      View emptyBrowserHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyBrowserHistory == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found and before the remaining
      // lookups. Any exception from EmptyItemBinding.bind propagates from this call rather than
      // from this method's error path.
      EmptyItemBinding emptyBrowserHistoryBinding = EmptyItemBinding.bind(emptyBrowserHistory);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new BrowserHistoryFragmentBinding((CoordinatorLayout) rootView, clearAllButton,
          emptyBrowserHistoryBinding, recyclerView, titleView, toolbar);
    }
    // This converts the numeric ID to its resource name. For example, when the toolbar is absent,
    // the message names the toolbar entry, because id was set to it just before that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
