/*
 * Binds a page layout to typed final fields: an app bar, a toolbar, a pull-to-refresh container, a
 * list and an embedded connection-error view. The error view is a nested layout. Its own binding,
 * MessageTryAgainBinding, is built from the found view and stored in place of the raw view.
 * inflate creates the tree and passes it to bind, which resolves each child in order and
 * constructs the instance only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class UserEventsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private UserEventsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MessageTryAgainBinding badConnectionView,
      @NonNull RecyclerView recyclerView, @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badConnectionView = badConnectionView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView so that bind gets the inflated root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_user_events_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEventsPageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before recyclerView and the
      // later views are checked. Any failure inside MessageTryAgainBinding.bind therefore surfaces
      // ahead of a missing later view.
      MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The nested binding is stored rather than the raw view, so callers reach the error view
      // through badConnectionView's own fields.
      return new UserEventsPageBinding((ConstraintLayout) rootView, appBarLayout,
          binding_badConnectionView, recyclerView, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
