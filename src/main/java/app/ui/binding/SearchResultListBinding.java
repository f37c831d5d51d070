/*
 * Binds the search results screen, whose ConstraintLayout root holds a RecyclerView, a themed
 * swipe-refresh layout and three sub-layouts. The bad-connection message, the empty-keyword title
 * and the progress bar are each wrapped in their own binding. inflate creates the tree and calls
 * bind, which finds each sub-layout root by id and passes it to that binding's bind. The root
 * itself serves as contentLayout, and the object is built only when every lookup succeeds.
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
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;

public final class SearchResultListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Holds a nested binding rather than a View; its own fields reach the views inside the
   * bad-connection sub-layout.
   */
  @NonNull public final MessageTryAgainBinding badConnectionView;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TitleItemBinding emptyKeywordView;

  @NonNull public final ProgressBarLayoutBinding progressBarLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The parameter order puts emptyKeywordView before contentLayout, unlike the field order. Any
   * call must follow the parameters, not the fields.
   */
  private SearchResultListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MessageTryAgainBinding badConnectionView, @NonNull TitleItemBinding emptyKeywordView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBarLayoutBinding progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.badConnectionView = badConnectionView;
    this.contentLayout = contentLayout;
    this.emptyKeywordView = emptyKeywordView;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // Whatever MessageTryAgainBinding.bind throws propagates out here, before the remaining
      // lookups run.
      MessageTryAgainBinding binding_badConnectionView = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.emptyKeywordView;
      View emptyKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (emptyKeywordView == null) {
        break missingId;
      }
      // Any exception from TitleItemBinding.bind also propagates and stops the lookups that
      // follow.
      TitleItemBinding binding_emptyKeywordView = TitleItemBinding.bind(emptyKeywordView);

      // The root cast happens mid-sequence, so a non-ConstraintLayout root passes the first two
      // lookups and then throws ClassCastException here. findChildViewById never returns the root,
      // so it is taken directly.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      // A view with this id that is not a ThemedSwipeRefreshLayout throws ClassCastException from
      // the generic result.
      ThemedSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested bindings in place of
      // their raw views.
      return new SearchResultListBinding((ConstraintLayout) rootView, binding_badConnectionView,
          binding_emptyKeywordView, contentLayout, binding_progressBarLayout, recyclerView,
          swipeRefreshLayout);
    }
    // Reports the last id tried, which is the direct child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
