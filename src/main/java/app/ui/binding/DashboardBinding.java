/*
 * Wraps the dashboard layout, whose ConstraintLayout root holds one browsing stats view. inflate
 * creates the tree and binds its root. bind finds the stats view by id, throws at once if it is
 * absent, and then reuses the root as the layout field. getRoot and layout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.epicmeaning.BrowsingStatsLayout;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrowsingStatsLayout browsingStatsLayout;

  @NonNull
  public final ConstraintLayout layout;

  private DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrowsingStatsLayout browsingStatsLayout, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.browsingStatsLayout = browsingStatsLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so that the layout's
    // own root is the one that gets bound.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed: the single check throws directly.
    int id;
    BrowsingStatsLayout browsingStatsLayout;
    id = com.bravebex.evry.ViewIds.browsingStatsLayout;
    // A view at this id whose class is not BrowsingStatsLayout fails this cast with
    // ClassCastException rather than the missing-view error below.
    browsingStatsLayout = (BrowsingStatsLayout) ViewBindings.findChildViewById(rootView, id);
    if (browsingStatsLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is not searched for; it is cast to ConstraintLayout, so the layout must have that
    // root type.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new DashboardBinding((ConstraintLayout) rootView, browsingStatsLayout, layout);
  }
}
