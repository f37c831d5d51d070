/*
 * Wraps the feed categories layout in a holder with one final field per required child: an app
 * bar, a toolbar, title, description and save texts, a switch item, a recycler list and a progress
 * bar. Either inflate overload creates the view tree and passes it to bind. bind looks the eight
 * children up in field order and stops at the first absent one. Callers then reach views through
 * the fields and the ConstraintLayout root through getRoot, and none of the references can change
 * after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.components.settings.SettingsSwitchItem;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFeedCategoriesBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Filled from the view whose id is progressBarView, not from an id named like this field.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final SettingsSwitchItem showTopNewsItem;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFeedCategoriesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView descriptionTextView,
      @NonNull CircleProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView saveTextView, @NonNull SettingsSwitchItem showTopNewsItem,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.descriptionTextView = descriptionTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.saveTextView = saveTextView;
    this.showTopNewsItem = showTopNewsItem;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with a null parent and false, nothing is added anywhere and
    // the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps the returned root
    // the inflated view, not the parent; when attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_feed_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedCategoriesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // id is overwritten before each lookup in this fixed order, so at any break it names the
      // view whose search just failed.
      id = com.bravebex.evry.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The id used here differs from the field name, so renaming either one means checking the
      // other.
      id = com.bravebex.evry.ViewIds.progressBarView;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.showTopNewsItem;
      SettingsSwitchItem showTopNewsItem = ViewBindings.findChildViewById(rootView, id);
      if (showTopNewsItem == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all eight children were
      // found, so a wrong root type surfaces as a ClassCastException rather than a missing-view
      // error.
      return new FragmentFeedCategoriesBinding((ConstraintLayout) rootView, appBarLayout,
          descriptionTextView, progressBar, recyclerView, saveTextView, showTopNewsItem,
          titleTextView, toolbar);
    }
    // If the toolbar is the only child absent, the first seven checks pass, id is left at the
    // toolbar id, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
