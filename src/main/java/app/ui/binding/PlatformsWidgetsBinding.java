/*
 * Wraps a layout with a list, a bad-connection message and a shimmer placeholder, two of which are
 * included sub-layouts that get their own binding objects. inflate creates the tree and calls
 * bind. bind finds each child by id, passes the two included views to MessageBinding.bind and
 * ShimmerBinding2.bind, and stores the nested bindings rather than the raw views. The wrapper is
 * built only after all three lookups succeed, so a caller never sees a partly filled instance.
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

public final class PlatformsWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MessageBinding badConnectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerBinding2 shimmerLayout;

  private PlatformsWidgetsBinding(@NonNull ConstraintLayout root,
      @NonNull MessageBinding badConnectionView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerBinding2 shimmerLayout) {
    this.root = root;
    this.badConnectionView = badConnectionView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlatformsWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; the optional add
    // is done by hand just below.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_platform_and_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformsWidgetsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.badConnectionView;
      // Typed as plain View, since the field keeps the nested binding built from it rather than
      // this view.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup, so an exception from it surfaces before
      // the later children are checked. Such an exception does not go through the missing-id
      // message below.
      MessageBinding binding_badConnectionView = MessageBinding.bind(badConnectionView);

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // As with the bad-connection view, this nested bind runs only after the recycler view was
      // found, and its result is what the constructor receives.
      ShimmerBinding2 binding_shimmerLayout = ShimmerBinding2.bind(shimmerLayout);

      return new PlatformsWidgetsBinding((ConstraintLayout) rootView, binding_badConnectionView,
          recyclerView, binding_shimmerLayout);
    }
    // Here id can only name badConnectionView, recyclerView or shimmerLayout, whichever lookup
    // first came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
