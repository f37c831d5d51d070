/*
 * Provides typed references to the views of the widgets list layout: an app bar, a toolbar, a
 * progress indicator, a scroll view, two lists, a spaces title, a separator and a retry message.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id and wraps
 * the retry view in a MessageTryAgainBinding before constructing the instance. Every field is
 * final and points into the tree returned by getRoot. A missing child ends binding with a
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class WidgetsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the binding for the included retry message layout, not the raw view, so that layout's
   * own children are reached through it.
   */
  @NonNull
  public final MessageTryAgainBinding badConnection;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Found under the id separateView and typed as a plain View.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView spaceRecyclerView;

  /**
   * Found under the id spacesTitleView.
   */
  @NonNull
  public final TextView spacesTitle;

  @NonNull
  public final Toolbar toolbar;

  private WidgetsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MessageTryAgainBinding badConnection,
      @NonNull CircleProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull View separator,
      @NonNull RecyclerView spaceRecyclerView, @NonNull TextView spacesTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badConnection = badConnection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.separator = separator;
    this.spaceRecyclerView = spaceRecyclerView;
    this.spacesTitle = spacesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_widgets_list, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflate call above leaves the
    // root detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnection = ViewBindings.findChildViewById(rootView, id);
      if (badConnection == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run. A failure inside
      // MessageTryAgainBinding.bind therefore surfaces before a missing progress bar or list is
      // reported.
      MessageTryAgainBinding binding_badConnection = MessageTryAgainBinding.bind(badConnection);

      id = ViewIds.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.separateView;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.spaceRecyclerView;
      RecyclerView spaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spaceRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.spacesTitleView;
      TextView spacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (spacesTitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new WidgetsListBinding((ConstraintLayout) rootView, appBarLayout, binding_badConnection,
          progressBar, recyclerView, scrollView, separator, spaceRecyclerView, spacesTitle, toolbar);
    }
    // id is the first missing view's id, rendered for example as pkg:id/toolbar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
