/*
 * Gives typed access to the views of the articles feed layout. Both inflate overloads inflate that
 * layout and pass its root to bind, which looks up each required child by id in a fixed order and
 * wraps the bad-connection, empty-state and shimmer containers in their own bindings. bind either
 * returns an instance whose every field is set or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;

/**
 * Binding for the articles feed.
 */
public final class ArticlesFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FeedBadConnectionBinding badConnection;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final FeedShimmerBinding shimmer;

  /**
   * Separate from recycler: this view is found by an id from ViewIds, while recycler uses an id
   * from R.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ArticlesFeedBinding(@NonNull FrameLayout rootView, @NonNull ThemedSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull FeedBadConnectionBinding badConnection, @NonNull EmptyStateBinding emptyState, @NonNull FeedShimmerBinding shimmer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.badConnection = badConnection;
    this.emptyState = emptyState;
    this.shimmer = shimmer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from the
    // parent; attaching inside inflate would make it return the parent, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_articles_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesFeedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this labeled block early while id still holds that lookup's id. For
    // example, if swipeRefresh is found but recycler is not, id is R.id.recycler when control
    // reaches the throw below.
    missingId: {
      id = R.id.swipeRefresh;
      ThemedSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.badConnection;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Only the included container's presence is checked here; it is then handed to its own
      // binding.
      FeedBadConnectionBinding badConnection = FeedBadConnectionBinding.bind(badConnectionView);

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.shimmer;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      FeedShimmerBinding shimmer = FeedShimmerBinding.bind(shimmerView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root fails here with a
      // ClassCastException.
      return new ArticlesFeedBinding((FrameLayout) rootView, swipeRefresh, recycler, badConnection, emptyState, shimmer, recyclerView);
    }
    // The numeric id is turned into its resource name, so the message names the layout entry that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
