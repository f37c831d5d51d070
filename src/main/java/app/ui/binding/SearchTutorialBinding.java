/*
 * Gives typed access to the eleven views of a search tutorial dialog layout, all under one
 * ConstraintLayout root. Of the two inflate overloads, the short one inflates without a parent and
 * never attaches; both end in bind. bind checks ten children in a fixed order and takes the
 * container from the root itself. Only when every lookup succeeds does it call the constructor;
 * otherwise it throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from the view with id anchorToHideTabLayout, so the field name and the layout id
   * differ; look for that id when editing the layout.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView searchArrowView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Space searchMenuAnchorView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewConstraintLayout;

  @NonNull
  public final ConstraintLayout tutorialContainer;

  private SearchTutorialBinding(@NonNull ConstraintLayout root, @NonNull View anchorView,
      @NonNull ConstraintLayout container, @NonNull TextView descriptionTextView,
      @NonNull ImageView iconImageView, @NonNull ImageView searchArrowView,
      @NonNull Button searchButton, @NonNull Space searchMenuAnchorView,
      @NonNull Toolbar searchToolbar, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewConstraintLayout,
      @NonNull ConstraintLayout tutorialContainer) {
    this.root = root;
    this.anchorView = anchorView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.searchArrowView = searchArrowView;
    this.searchButton = searchButton;
    this.searchMenuAnchorView = searchMenuAnchorView;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
    this.searchViewConstraintLayout = searchViewConstraintLayout;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return this layout's root instead of the
    // parent, which bind needs as its starting view.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.dialog_tutorial_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and passing false
    // keeps the null parent from ever being added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.anchorToHideTabLayout;
      // Looked up as a plain View, so any view type with this id is accepted.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The container is the root itself, not a child. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the anchor lookup but before the rest.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchArrowView;
      ImageView searchArrowView = ViewBindings.findChildViewById(rootView, id);
      if (searchArrowView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchMenuAnchorView;
      // Space is typed exactly, so a different widget with this id throws ClassCastException on
      // assignment.
      Space searchMenuAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuAnchorView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchView;
      // This is the AppCompat SearchView from the imports, not android.widget.SearchView; a
      // framework SearchView with this id would fail the cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.searchViewConstraintLayout;
      // The search reaches all descendants of the root, so this nested layout is found even if it
      // sits inside another child.
      ConstraintLayout searchViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewConstraintLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tutorialContainer;
      ConstraintLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type (three
      // ConstraintLayouts, two ImageViews), so a swap would still compile and bind the wrong
      // views.
      return new SearchTutorialBinding((ConstraintLayout) rootView, anchorView, container,
          descriptionTextView, iconImageView, searchArrowView, searchButton, searchMenuAnchorView,
          searchToolbar, searchView, searchViewConstraintLayout, tutorialContainer);
    }
    // For instance, if the toolbar is missing, id holds searchToolbar's id and the message names
    // it, even if searchView and the later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
