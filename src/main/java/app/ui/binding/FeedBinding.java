/*
 * Binds the feed screen, whose root is a themed swipe refresh layout. Three children are
 * themselves included layouts; each is found by id and then wrapped in its own binding class, so
 * their inner views are looked up by those classes and not here. The remaining two children are
 * plain lookups. bind checks all of them in a fixed order and throws naming the first one absent.
 * The root also serves as the refreshLayout field.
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

public final class FeedBinding implements ViewBinding {
  @NonNull
  private final ThemedSwipeRefreshLayout rootView;

  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameBinding feedResourceShimmer;

  @NonNull
  public final InviteFriendsBinding inviteFriendsLayout;

  @NonNull
  public final ConstraintLayout mainContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedBinding(@NonNull ThemedSwipeRefreshLayout rootView,
      @NonNull MessageTryAgainBinding badConnectionView,
      @NonNull ThemedSwipeRefreshLayout refreshLayout,
      @NonNull ShimmerFrameBinding feedResourceShimmer,
      @NonNull InviteFriendsBinding inviteFriendsLayout,
      @NonNull ConstraintLayout mainContainerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.badConnectionView = badConnectionView;
    this.refreshLayout = refreshLayout;
    this.feedResourceShimmer = feedResourceShimmer;
    this.inviteFriendsLayout = inviteFriendsLayout;
    this.mainContainerView = mainContainerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ThemedSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root; passing true would
    // return the parent, and bind would then cast the wrong view.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is updated before each lookup, including the nested ones, so the id at a break always
    // names the view that was not found.
    missingId: {
      id = com.bravebex.evry.ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The found view is first checked for null as a plain View, then handed to the nested
      // binding's bind; the field stores that binding, not the raw view.
      MessageTryAgainBinding badConnectionView_ = MessageTryAgainBinding.bind(badConnectionView);

      // refreshLayout is the root cast once more, so it is the same object that getRoot returns; a
      // root of another type throws ClassCastException here.
      ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) rootView;

      id = com.bravebex.evry.ViewIds.feedResourceShimmer;
      View feedResourceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (feedResourceShimmer == null) {
        break missingId;
      }
      // This is the same two-step pattern as for badConnectionView: a null check on the raw view,
      // then wrapping it in its own binding.
      ShimmerFrameBinding feedResourceShimmer_ = ShimmerFrameBinding.bind(feedResourceShimmer);

      id = com.bravebex.evry.ViewIds.inviteFriendsLayout;
      View inviteFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLayout == null) {
        break missingId;
      }
      InviteFriendsBinding inviteFriendsLayout_ = InviteFriendsBinding.bind(inviteFriendsLayout);

      id = com.bravebex.evry.ViewIds.mainContainerView;
      ConstraintLayout mainContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor receives the nested bindings (the names ending in an underscore), not the
      // raw views found by id.
      return new FeedBinding((ThemedSwipeRefreshLayout) rootView, badConnectionView_, refreshLayout,
          feedResourceShimmer_, inviteFriendsLayout_, mainContainerView, recyclerView);
    }
    // Only a break reaches here, with id holding the failed lookup; getResourceName renders it as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
