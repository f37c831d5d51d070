/*
 * Binds the comments-history screen layout to typed fields, including a nested
 * MessageTryAgainBinding for the bad-connection area. inflate(LayoutInflater) delegates to the
 * three-argument inflate with no parent. That method builds the view tree and passes it to bind,
 * which resolves nine children in a fixed order before calling the private constructor. The first
 * child that cannot be found aborts binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bravebex.evry.components.ThemedSwipeRefreshLayout;
import com.bravebex.evry.presentation.comments.history.CommentHistorySectionItemView;
import com.google.android.material.appbar.AppBarLayout;

public final class CommentsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anonymousButton;

  @NonNull
  public final TextView anonymousUserTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding object rather than a View; the included layout's views are reached
   * through its fields, and its root through its getRoot().
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionView;

  /**
   * monthButton and yearButton share this type and are told apart only by their ids.
   */
  @NonNull
  public final CommentHistorySectionItemView monthButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemedSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CommentHistorySectionItemView yearButton;

  private CommentsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anonymousButton, @NonNull TextView anonymousUserTextView,
      @NonNull AppBarLayout appBarLayout, @NonNull MessageTryAgainBinding badConnectionView,
      @NonNull CommentHistorySectionItemView monthButton, @NonNull RecyclerView recyclerView,
      @NonNull ThemedSwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull CommentHistorySectionItemView yearButton) {
    this.rootView = rootView;
    this.anonymousButton = anonymousButton;
    this.anonymousUserTextView = anonymousUserTextView;
    this.appBarLayout = appBarLayout;
    this.badConnectionView = badConnectionView;
    this.monthButton = monthButton;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.yearButton = yearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so no parent supplies layout params and the view is left
   * unattached for the caller to place.
   */
  @NonNull
  public static CommentsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_comments_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.anonymousButton;
      ImageView anonymousButton = ViewBindings.findChildViewById(rootView, id);
      if (anonymousButton == null) {
        break missingId;
      }

      id = ViewIds.anonymousUserTextView;
      TextView anonymousUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (anonymousUserTextView == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The included layout is first found as a plain View so the null check can report its id.
      // Only then is it wrapped by MessageTryAgainBinding.bind, and any exception from that call
      // propagates out of this method unchanged.
      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      MessageTryAgainBinding badConnectionViewBinding = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.monthButton;
      CommentHistorySectionItemView monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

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

      id = ViewIds.yearButton;
      CommentHistorySectionItemView yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException after all lookups have succeeded.
      return new CommentsHistoryBinding((ConstraintLayout) rootView, anonymousButton,
          anonymousUserTextView, appBarLayout, badConnectionViewBinding, monthButton, recyclerView,
          swipeRefreshLayout, toolbar, yearButton);
    }
    // Because id is updated before each lookup, the name reported is the first missing view in
    // lookup order. For example, a missing toolbar is reported even if yearButton is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
