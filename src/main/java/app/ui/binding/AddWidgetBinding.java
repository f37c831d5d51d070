/*
 * Binds the add-widget screen: a CoordinatorLayout holding an app bar, a search view and several
 * custom panels for categories, platforms and widgets, sources, source domains and spaces. Either
 * inflate overload builds the tree and forwards its root to bind, and the one-argument form
 * inflates with no parent and never attaches. bind resolves twelve children by id, one at a time,
 * and constructs the binding only after all of them are found, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.sources.domains.SourceDomainsLayout;
import com.bravebex.evry.presentation.sources.list.SourcesListLayout;
import com.bravebex.evry.presentation.sources.selectpanel.PlatformsWidgetsLayout;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayout;
import com.bravebex.evry.presentation.widgets.categories.AllCategoriesLayout;
import com.bravebex.evry.presentation.widgets.categories.TitleAndMoreButtonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class AddWidgetBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AllCategoriesLayout categoriesLayout;

  /**
   * Four fields share the TitleAndMoreButtonLayout type and differ only by the id used for each in
   * bind, so swapping two ids would still compile and bind the wrong views without any error.
   */
  @NonNull
  public final TitleAndMoreButtonLayout categoriesTitleView;

  @NonNull
  public final TitleAndMoreButtonLayout headerContainer;

  @NonNull
  public final PlatformsWidgetsLayout platformAndWidgetsLayout;

  @NonNull
  public final ImageView platformAndWidgetsSwipeArrow;

  @NonNull
  public final TitleAndMoreButtonLayout platformAndWidgetsView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SourceDomainsLayout sourceDomainsLayout;

  @NonNull
  public final SourcesListLayout sourcesLayout;

  @NonNull
  public final TopSpacesLayout spacesLayout;

  @NonNull
  public final TitleAndMoreButtonLayout spacesView;

  private AddWidgetBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull AllCategoriesLayout categoriesLayout,
      @NonNull TitleAndMoreButtonLayout categoriesTitleView,
      @NonNull TitleAndMoreButtonLayout headerContainer,
      @NonNull PlatformsWidgetsLayout platformAndWidgetsLayout,
      @NonNull ImageView platformAndWidgetsSwipeArrow,
      @NonNull TitleAndMoreButtonLayout platformAndWidgetsView, @NonNull SearchView searchView,
      @NonNull SourceDomainsLayout sourceDomainsLayout, @NonNull SourcesListLayout sourcesLayout,
      @NonNull TopSpacesLayout spacesLayout, @NonNull TitleAndMoreButtonLayout spacesView) {
    this.root = root;
    this.appBar = appBar;
    this.categoriesLayout = categoriesLayout;
    this.categoriesTitleView = categoriesTitleView;
    this.headerContainer = headerContainer;
    this.platformAndWidgetsLayout = platformAndWidgetsLayout;
    this.platformAndWidgetsSwipeArrow = platformAndWidgetsSwipeArrow;
    this.platformAndWidgetsView = platformAndWidgetsView;
    this.searchView = searchView;
    this.sourceDomainsLayout = sourceDomainsLayout;
    this.sourcesLayout = sourcesLayout;
    this.spacesLayout = spacesLayout;
    this.spacesView = spacesView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and
    // attachToParent false keeps the later addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the screen's own root rather than
    // parent; attaching is done separately so that bind receives that root.
    View root = inflater.inflate(LayoutIds.fragment_add_widget, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. For example, if appBar and categoriesLayout are
    // found but categoriesTitleView is not, id holds ViewIds.categoriesTitleView when the block is
    // left, and the error names that view.
    missingId: {
      id = ViewIds.appBar;
      // findChildViewById searches the children of rootView and their descendants; a null result
      // means no view in the tree has this id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.categoriesLayout;
      AllCategoriesLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = ViewIds.categoriesTitleView;
      TitleAndMoreButtonLayout categoriesTitleView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitleView == null) {
        break missingId;
      }

      id = ViewIds.headerContainer;
      TitleAndMoreButtonLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.platformAndWidgetsLayout;
      PlatformsWidgetsLayout platformAndWidgetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformAndWidgetsLayout == null) {
        break missingId;
      }

      id = ViewIds.platformAndWidgetsSwipeArrow;
      ImageView platformAndWidgetsSwipeArrow = ViewBindings.findChildViewById(rootView, id);
      if (platformAndWidgetsSwipeArrow == null) {
        break missingId;
      }

      id = ViewIds.platformAndWidgetsView;
      TitleAndMoreButtonLayout platformAndWidgetsView = ViewBindings.findChildViewById(rootView, id);
      if (platformAndWidgetsView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.sourceDomainsLayout;
      SourceDomainsLayout sourceDomainsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceDomainsLayout == null) {
        break missingId;
      }

      id = ViewIds.sourcesLayout;
      SourcesListLayout sourcesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourcesLayout == null) {
        break missingId;
      }

      id = ViewIds.spacesLayout;
      TopSpacesLayout spacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spacesLayout == null) {
        break missingId;
      }

      id = ViewIds.spacesView;
      TitleAndMoreButtonLayout spacesView = ViewBindings.findChildViewById(rootView, id);
      if (spacesView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a
      // CoordinatorLayout; the cast runs only after all twelve lookups succeed.
      return new AddWidgetBinding((CoordinatorLayout) rootView, appBar, categoriesLayout,
          categoriesTitleView, headerContainer, platformAndWidgetsLayout,
          platformAndWidgetsSwipeArrow, platformAndWidgetsView, searchView, sourceDomainsLayout,
          sourcesLayout, spacesLayout, spacesView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built on this path, because the constructor is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
