/*
 * Binds the user connection list layout: a recycler list and a swipe-refresh container, plus three
 * included sub-layouts for bad-connection, empty and progress states. bind finds each child in
 * order. For each of the three included views it builds that layout's own binding from the found
 * view right away, so the outer holder exposes nested binding objects rather than raw views. The
 * inflate overloads only create the tree and delegate to bind, and the finished holder's fields
 * are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.components.ThemedSwipeRefreshLayout;

public final class FragmentUserConnectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Nested binding for the included try-again layout; its own views are reached through this
   * object's fields.
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final EmptySearchBinding emptyUserConnectionsView;

  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  private FragmentUserConnectionListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MessageTryAgainBinding badConnectionView,
      @NonNull EmptySearchBinding emptyUserConnectionsView,
      @NonNull ProgressBarLayoutBinding progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.badConnectionView = badConnectionView;
    this.emptyUserConnectionsView = emptyUserConnectionsView;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentUserConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached root that the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_user_connection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserConnectionListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the included layout
      // makes MessageTryAgainBinding.bind throw with that inner id, and the checks below are never
      // reached.
      MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

      id = com.bravebex.evry.ViewIds.emptyUserConnectionsView;
      View emptyUserConnectionsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyUserConnectionsView == null) {
        break missingId;
      }
      // The found view becomes the root of the nested EmptySearchBinding, and that binding runs
      // its own required-view checks.
      EmptySearchBinding binding_emptyUserConnectionsView = EmptySearchBinding.bind(emptyUserConnectionsView);

      id = com.bravebex.evry.ViewIds.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      // The list and refresh container after the included layouts are kept as found, without a
      // nested binding.
      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.swipeRefreshLayout;
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it runs last, after all five lookups and the three
      // nested binds succeeded.
      return new FragmentUserConnectionListBinding((ConstraintLayout) rootView,
          binding_badConnectionView, binding_emptyUserConnectionsView,
          binding_progressBarLayout, recyclerView, swipeRefreshLayout);
    }
    // With badConnectionView present but emptyUserConnectionsView absent, the first nested bind
    // completes, id then holds the empty view's id, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
