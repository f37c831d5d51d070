/*
 * Holds typed references to the views of the ad-block statistics layout, so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind finds each required child by id and wraps the chart header
 * sub-layout in its own HeaderTextBinding. Only then does it construct the instance, whose final
 * fields all point into the tree that getRoot returns. Any absent child stops binding with a
 * NullPointerException naming that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.jjoe64.graphview.GraphView;

public final class AdblockStatsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adblockDescriptionTextView;

  @NonNull
  public final ConstraintLayout adblockLayout;

  @NonNull
  public final TextView adblockTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView chartDescriptionTextView;

  /**
   * Holds the binding for the included chart header layout rather than the raw view, so the
   * header's inner views are reached as chartHeader's fields.
   */
  @NonNull
  public final HeaderTextBinding chartHeader;

  @NonNull
  public final TextView dataSavedDescriptionTextView;

  @NonNull
  public final ConstraintLayout dataSavedLayout;

  @NonNull
  public final TextView dataSavedTextView;

  /**
   * Looked up under the id dividerView, so searching the layout for this field's name will not
   * find it.
   */
  @NonNull
  public final View divider;

  /**
   * Chart view from the graph library; bind stores it as found and does not configure it.
   */
  @NonNull
  public final GraphView graphView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeSavedDescriptionTextView;

  @NonNull
  public final ConstraintLayout timeSavedLayout;

  @NonNull
  public final TextView timeSavedTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private AdblockStatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView adblockDescriptionTextView, @NonNull ConstraintLayout adblockLayout,
      @NonNull TextView adblockTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView chartDescriptionTextView, @NonNull HeaderTextBinding chartHeader,
      @NonNull TextView dataSavedDescriptionTextView, @NonNull ConstraintLayout dataSavedLayout,
      @NonNull TextView dataSavedTextView, @NonNull View divider, @NonNull GraphView graphView,
      @NonNull RecyclerView recyclerView, @NonNull TextView timeSavedDescriptionTextView,
      @NonNull ConstraintLayout timeSavedLayout, @NonNull TextView timeSavedTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adblockDescriptionTextView = adblockDescriptionTextView;
    this.adblockLayout = adblockLayout;
    this.adblockTextView = adblockTextView;
    this.appBarLayout = appBarLayout;
    this.chartDescriptionTextView = chartDescriptionTextView;
    this.chartHeader = chartHeader;
    this.dataSavedDescriptionTextView = dataSavedDescriptionTextView;
    this.dataSavedLayout = dataSavedLayout;
    this.dataSavedTextView = dataSavedTextView;
    this.divider = divider;
    this.graphView = graphView;
    this.recyclerView = recyclerView;
    this.timeSavedDescriptionTextView = timeSavedDescriptionTextView;
    this.timeSavedLayout = timeSavedLayout;
    this.timeSavedTextView = timeSavedTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdblockStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdblockStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // for the root while leaving attachment to the next step. The returned view is therefore the
    // layout's own root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_adblock_stats, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdblockStatsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first missing view wins. If both adblockTextView and
    // toolbar are absent, the message names adblockTextView's id, because the block is left at its
    // check and later ids are never assigned.
    missingId: {
      id = ViewIds.adblockDescriptionTextView;
      TextView adblockDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (adblockDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.adblockLayout;
      ConstraintLayout adblockLayout = ViewBindings.findChildViewById(rootView, id);
      if (adblockLayout == null) {
        break missingId;
      }

      id = ViewIds.adblockTextView;
      TextView adblockTextView = ViewBindings.findChildViewById(rootView, id);
      if (adblockTextView == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.chartDescriptionTextView;
      TextView chartDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.chartHeaderLayout;
      View chartHeader = ViewBindings.findChildViewById(rootView, id);
      if (chartHeader == null) {
        break missingId;
      }
      // The header's own children are bound right away, before the remaining lookups run. Whatever
      // HeaderTextBinding.bind does on a bad header therefore happens at this point.
      HeaderTextBinding binding_chartHeader = HeaderTextBinding.bind(chartHeader);

      id = ViewIds.dataSavedDescriptionTextView;
      TextView dataSavedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataSavedDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.dataSavedLayout;
      ConstraintLayout dataSavedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataSavedLayout == null) {
        break missingId;
      }

      id = ViewIds.dataSavedTextView;
      TextView dataSavedTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataSavedTextView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.graphView;
      GraphView graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.timeSavedDescriptionTextView;
      TextView timeSavedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSavedDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.timeSavedLayout;
      ConstraintLayout timeSavedLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSavedLayout == null) {
        break missingId;
      }

      id = ViewIds.timeSavedTextView;
      TextView timeSavedTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSavedTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is reached only after every child is found. A root that is not a
      // CoordinatorLayout passes all lookups and then fails here with a ClassCastException.
      return new AdblockStatsBinding((CoordinatorLayout) rootView, adblockDescriptionTextView,
          adblockLayout, adblockTextView, appBarLayout, chartDescriptionTextView,
          binding_chartHeader, dataSavedDescriptionTextView, dataSavedLayout, dataSavedTextView,
          divider, graphView, recyclerView, timeSavedDescriptionTextView, timeSavedLayout,
          timeSavedTextView, toolbar);
    }
    // id holds the last value assigned before the break, which is the first missing view.
    // getResourceName turns it into a package:type/entry string such as pkg:id/toolbar, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
