/*
 * Binds the social-networks layout, which holds a RecyclerView and two included sub-layouts that
 * each get their own binding class. bind finds each child by id and passes the two included roots
 * to the bind methods of their bindings. It keeps those nested bindings rather than the raw views.
 * An absent child raises the missing-view exception with its resource name, and a failure inside a
 * nested bind propagates from that call unchanged.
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

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class SocialNetworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built from the child found under
   * ViewIds.badConnectionView.
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Likewise a nested binding, built from the child found under ViewIds.shimmerLayout.
   */
  @NonNull
  public final ShimmerBinding2 shimmerLayout;

  private SocialNetworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTryAgainBinding badConnectionView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerBinding2 shimmerLayout) {
    this.rootView = rootView;
    this.badConnectionView = badConnectionView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNetworksBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.badConnectionView;
      // Looked up as a plain View, because only its presence is checked here; typed access comes
      // from the nested binding.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error from the nested bind surfaces even when
      // recyclerView or shimmerLayout is also absent.
      MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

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
      // The shimmer child is wrapped only after recyclerView was found, so its nested bind is the
      // last step before construction.
      ShimmerBinding2 binding_shimmerLayout = ShimmerBinding2.bind(shimmerLayout);

      // The nested bindings, not the found views, are passed in, so callers reach the included
      // widgets through those objects.
      return new SocialNetworksBinding((ConstraintLayout) rootView, binding_badConnectionView,
          recyclerView, binding_shimmerLayout);
    }
    // For example, if the first two lookups pass and the shimmer child is absent, id still holds
    // ViewIds.shimmerLayout and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
