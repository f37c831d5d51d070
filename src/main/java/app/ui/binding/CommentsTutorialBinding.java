/*
 * Gives typed access to the views of the comments tutorial dialog layout, so callers can skip
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind finds each required child by id, stops at the first one that is absent, and passes
 * the rest to the private constructor. getRoot returns the same root that bind received, and the
 * container field is that root as well, so both refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentsTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awesomeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout tutorialContainer;

  private CommentsTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awesomeButton, @NonNull ConstraintLayout container,
      @NonNull TextView contentTextView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout tutorialContainer) {
    this.rootView = rootView;
    this.awesomeButton = awesomeButton;
    this.container = container;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching through inflate would return the
    // parent rather than the layout's root; the parent here only supplies layout params, and
    // attaching is done by hand below so bind always gets the layout's own root.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.dialog_comments_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming exactly the view that was
    // not found. For example, if only titleTextView is absent, the first two checks pass and id
    // still holds the titleTextView id at the throw.
    missingId: {
      id = com.bravebex.evry.ViewIds.awesomeButton;
      TextView awesomeButton = ViewBindings.findChildViewById(rootView, id);
      if (awesomeButton == null) {
        break missingId;
      }

      // container is never searched for: it is the root cast to ConstraintLayout, so a root of
      // another type fails here with a ClassCastException, not a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.tutorialContainer;
      ConstraintLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      return new CommentsTutorialBinding((ConstraintLayout) rootView, awesomeButton, container,
          contentTextView, titleTextView, tutorialContainer);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a full name
    // of the form package:id/entry, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
