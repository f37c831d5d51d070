/*
 * Binds the add-widget screen layout: a search view, an app bar, six section headers each paired
 * with a content layout, divider views, two edit buttons and two included sub-layouts. bind looks
 * up every child by id in one fixed sequence. It wraps the views found for the addWidgetShimmer
 * and loadingView ids in their own nested bindings, and constructs the binding only after all
 * twenty-four children are found. inflate produces the root from the layout resource and routes it
 * through the same bind path, so both entry points share one set of checks and one failure
 * message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.sources.ai.categories.SourceCategoryLayout;
import com.bravebex.evry.presentation.sources.ai.myfeeds.MyFeedsListLayout;
import com.bravebex.evry.presentation.sources.ai.platforms.layout.AiPlatformsLayout;
import com.bravebex.evry.presentation.sources.ai.sources.AllSourcesListLayout;
import com.bravebex.evry.presentation.sources.ai.tickers.layout.TickersLayout;
import com.bravebex.evry.presentation.sources.ai.topics.TopicSourcesListLayout;
import com.bravebex.evry.presentation.widgets.categories.TitleAndMoreButtonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutAddWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under the addWidgetShimmer id. The field name differs
   * from that id, so search for the id name when tracing it in the layout.
   */
  @NonNull
  public final ShimmerBinding addWidget;

  /**
   * Each section pairs a TitleAndMoreButtonLayout header field with its content layout. Most
   * header ids carry a HeaderContainer suffix that the field names drop, while topicsHeader uses
   * its id name unchanged.
   */
  @NonNull
  public final TitleAndMoreButtonLayout aiPlatformsHeader;

  @NonNull
  public final AiPlatformsLayout aiPlatformsLayout;

  @NonNull
  public final TitleAndMoreButtonLayout aiTicketsHeader;

  @NonNull
  public final TickersLayout aiTicketsLayout;

  @NonNull
  public final TitleAndMoreButtonLayout allSourcesHeader;

  @NonNull
  public final AllSourcesListLayout allSourcesLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TitleAndMoreButtonLayout categoriesHeader;

  @NonNull
  public final SourceCategoryLayout categoriesLayout;

  /**
   * The six divider fields are typed as plain View, so bind only checks that each one exists.
   */
  @NonNull
  public final View divider0View;

  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View divider3View;

  @NonNull
  public final View divider4View;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView editExtensionsButton;

  @NonNull
  public final AppCompatImageView editFeedsButton;

  /**
   * Like addWidget, this is a nested binding rather than the raw view, built from the view found
   * under the loadingView id.
   */
  @NonNull
  public final SingleFrameBinding loadingView;

  @NonNull
  public final TitleAndMoreButtonLayout myFeedsHeader;

  @NonNull
  public final MyFeedsListLayout myFeedsLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleAndMoreButtonLayout topicsHeader;

  @NonNull
  public final TopicSourcesListLayout topicsLayout;

  private LayoutAddWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerBinding addWidget, @NonNull TitleAndMoreButtonLayout aiPlatformsHeader,
      @NonNull AiPlatformsLayout aiPlatformsLayout,
      @NonNull TitleAndMoreButtonLayout aiTicketsHeader, @NonNull TickersLayout aiTicketsLayout,
      @NonNull TitleAndMoreButtonLayout allSourcesHeader,
      @NonNull AllSourcesListLayout allSourcesLayout, @NonNull AppBarLayout appBar,
      @NonNull TitleAndMoreButtonLayout categoriesHeader,
      @NonNull SourceCategoryLayout categoriesLayout, @NonNull View divider0View,
      @NonNull View divider1View, @NonNull View divider2View, @NonNull View divider3View,
      @NonNull View divider4View, @NonNull View dividerView,
      @NonNull AppCompatImageView editExtensionsButton,
      @NonNull AppCompatImageView editFeedsButton, @NonNull SingleFrameBinding loadingView,
      @NonNull TitleAndMoreButtonLayout myFeedsHeader,
      @NonNull MyFeedsListLayout myFeedsLayout, @NonNull SearchView searchView,
      @NonNull TitleAndMoreButtonLayout topicsHeader,
      @NonNull TopicSourcesListLayout topicsLayout) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.aiPlatformsHeader = aiPlatformsHeader;
    this.aiPlatformsLayout = aiPlatformsLayout;
    this.aiTicketsHeader = aiTicketsHeader;
    this.aiTicketsLayout = aiTicketsLayout;
    this.allSourcesHeader = allSourcesHeader;
    this.allSourcesLayout = allSourcesLayout;
    this.appBar = appBar;
    this.categoriesHeader = categoriesHeader;
    this.categoriesLayout = categoriesLayout;
    this.divider0View = divider0View;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.divider3View = divider3View;
    this.divider4View = divider4View;
    this.dividerView = dividerView;
    this.editExtensionsButton = editExtensionsButton;
    this.editFeedsButton = editFeedsButton;
    this.loadingView = loadingView;
    this.myFeedsHeader = myFeedsHeader;
    this.myFeedsLayout = myFeedsLayout;
    this.searchView = searchView;
    this.topicsHeader = topicsHeader;
    this.topicsLayout = topicsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the standalone root. Attachment, if asked
    // for, happens just after and needs a non-null parent.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_add_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddWidgetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the labeled block can report
    // which child was absent.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.addWidgetShimmer;
      View addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups. Any
      // exception from that nested bind propagates from here, and the later views are never
      // checked.
      ShimmerBinding bindingAddWidget = ShimmerBinding.bind(addWidget);
      id = com.bravebex.evry.ViewIds.aiPlatformsHeaderContainer;
      // Found by the header container id; the local variable takes the shorter field name.
      TitleAndMoreButtonLayout aiPlatformsHeader = ViewBindings.findChildViewById(rootView, id);
      if (aiPlatformsHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.aiPlatformsLayout;
      AiPlatformsLayout aiPlatformsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiPlatformsLayout == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.aiTicketsHeaderContainer;
      TitleAndMoreButtonLayout aiTicketsHeader = ViewBindings.findChildViewById(rootView, id);
      if (aiTicketsHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.aiTicketsLayout;
      TickersLayout aiTicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiTicketsLayout == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.allSourcesHeaderContainer;
      TitleAndMoreButtonLayout allSourcesHeader = ViewBindings.findChildViewById(rootView, id);
      if (allSourcesHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.allSourcesLayout;
      AllSourcesListLayout allSourcesLayout = ViewBindings.findChildViewById(rootView, id);
      if (allSourcesLayout == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.categoriesHeaderContainer;
      TitleAndMoreButtonLayout categoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.categoriesLayout;
      SourceCategoryLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }
      // Divider lookups run from 0 through 4 and then the unnumbered dividerView, matching the
      // constructor's argument order.
      id = com.bravebex.evry.ViewIds.divider0View;
      View divider0View = ViewBindings.findChildViewById(rootView, id);
      if (divider0View == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.divider1View;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.divider2View;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.divider3View;
      View divider3View = ViewBindings.findChildViewById(rootView, id);
      if (divider3View == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.divider4View;
      View divider4View = ViewBindings.findChildViewById(rootView, id);
      if (divider4View == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.editExtensionsButton;
      AppCompatImageView editExtensionsButton = ViewBindings.findChildViewById(rootView, id);
      if (editExtensionsButton == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.editFeedsButton;
      AppCompatImageView editFeedsButton = ViewBindings.findChildViewById(rootView, id);
      if (editFeedsButton == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Second nested binding. As with addWidget, an exception from SingleFrameBinding.bind stops
      // bind here, with the later views unchecked.
      SingleFrameBinding bindingLoadingView = SingleFrameBinding.bind(loadingView);
      id = com.bravebex.evry.ViewIds.myFeedsHeaderContainer;
      TitleAndMoreButtonLayout myFeedsHeader = ViewBindings.findChildViewById(rootView, id);
      if (myFeedsHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.myFeedsLayout;
      MyFeedsListLayout myFeedsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFeedsLayout == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Unlike the other five headers, this id has no HeaderContainer suffix.
      id = com.bravebex.evry.ViewIds.topicsHeader;
      TitleAndMoreButtonLayout topicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicsHeader == null) {
        break missingId;
      }
      id = com.bravebex.evry.ViewIds.topicsLayout;
      TopicSourcesListLayout topicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicsLayout == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several share a type (six
      // TitleAndMoreButtonLayout and six View), so a swap would still compile but would bind the
      // wrong view to a field.
      return new LayoutAddWidgetBinding((ConstraintLayout) rootView, bindingAddWidget, aiPlatformsHeader,
          aiPlatformsLayout, aiTicketsHeader, aiTicketsLayout, allSourcesHeader, allSourcesLayout,
          appBar, categoriesHeader, categoriesLayout, divider0View, divider1View, divider2View,
          divider3View, divider4View, dividerView, editExtensionsButton, editFeedsButton,
          bindingLoadingView, myFeedsHeader, myFeedsLayout, searchView, topicsHeader, topicsLayout);
    }
    // Example: if every view up to editFeedsButton is found but loadingView is absent, id was last
    // set to the loadingView id, so the message names that resource. Views after it are not
    // checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
