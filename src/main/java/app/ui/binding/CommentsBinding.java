/*
 * Wraps the comments screen layout in a binding with typed fields for its toolbar, back and menu
 * buttons, title, separateView, two RecyclerViews and an embedded connection-error section; the
 * layout's root is a CoordinatorLayout. The one-argument inflate delegates to the three-argument
 * form with no parent, which inflates the layout and passes the root to bind. bind looks up each
 * child in a fixed order and wraps the included error view in its own binding. It throws on the
 * first missing id, so any binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class CommentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView backImageView;

  /**
   * Holds a nested binding rather than a view: callers reach the error section's children through
   * it, not through a raw View.
   */
  @NonNull
  public final BadConnectionBinding badConnectionBinding;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final RecyclerView notesRecyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final View separateView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private CommentsBinding(@NonNull CoordinatorLayout root, @NonNull ImageView backImageView,
      @NonNull BadConnectionBinding badConnectionBinding,
      @NonNull RecyclerView commentsRecyclerView, @NonNull ImageView menuButton,
      @NonNull RecyclerView notesRecyclerView, @NonNull CoordinatorLayout rootLayout,
      @NonNull View separateView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout toolbarLayout) {
    this.root = root;
    this.backImageView = backImageView;
    this.badConnectionBinding = badConnectionBinding;
    this.commentsRecyclerView = commentsRecyclerView;
    this.menuButton = menuButton;
    this.notesRecyclerView = notesRecyclerView;
    this.rootLayout = rootLayout;
    this.separateView = separateView;
    this.titleTextView = titleTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent can supply layout params.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The included section is first found and null-checked as a plain View, so
      // BadConnectionBinding.bind is never handed null.
      BadConnectionBinding badConnectionBinding = BadConnectionBinding.bind(badConnectionView);

      id = ViewIds.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.notesRecyclerView;
      RecyclerView notesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notesRecyclerView == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a child lookup, so it needs no null check and is
      // the same object that getRoot returns. A root of any other type fails this cast with
      // ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = ViewIds.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      // findChildViewById is generic, so the result is cast to ConstraintLayout at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // yielding null.
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Lookups ran in the order back, error section, comments list, menu, notes list,
      // separateView, title, toolbar. When several are absent, the exception reports the earliest
      // of them.
      return new CommentsBinding((CoordinatorLayout) rootView, backImageView, badConnectionBinding,
          commentsRecyclerView, menuButton, notesRecyclerView, rootLayout, separateView,
          titleTextView, toolbarLayout);
    }
    // The id variable kept the resource whose lookup returned null, so the message names that
    // child rather than the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
