/*
 * Binds a layout that holds a RecyclerView plus two included sub-layouts, a try-again message and
 * a shimmer placeholder, each wrapped in its own binding class. bind finds each included root by
 * ID and immediately hands it to that layout's own bind, so the result nests one binding inside
 * another. A failure in either nested bind propagates out of this one before the later lookups
 * run.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class LayoutTopSpacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout, not a plain view. Its root is the child found under the ID
   * badConnectionView, not an ID matching this field's name.
   */
  @NonNull
  public final MessageTryAgainBinding badConnection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also a nested binding, built from the view found under shimmerLayout.
   */
  @NonNull
  public final ShimmerBinding2 shimmerLayout;

  private LayoutTopSpacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTryAgainBinding badConnection, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerBinding2 shimmerLayout) {
    this.rootView = rootView;
    this.badConnection = badConnection;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below, and only when the caller
    // asks for it.
    View root = inflater.inflate(LayoutIds.layout_top_spaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSpacesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id tracks the current lookup, so the exception reports the first child in this order that
    // cannot be found.
    missingId: {
      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Any exception from MessageTryAgainBinding.bind propagates from here, before recyclerView
      // is looked up.
      MessageTryAgainBinding badConnection = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // As with badConnection, the included root is converted to its own binding at once, so this
      // field holds a binding object rather than the raw view.
      ShimmerBinding2 binding_shimmerLayout = ShimmerBinding2.bind(shimmerLayout);

      return new LayoutTopSpacesBinding((ConstraintLayout) rootView, badConnection, recyclerView,
          binding_shimmerLayout);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
