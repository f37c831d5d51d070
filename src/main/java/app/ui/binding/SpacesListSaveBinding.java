/*
 * Gives typed access to the views of the save-to-spaces list screen. The inflate overloads build
 * the layout and pass its root to bind, which finds each required child in a fixed order. One
 * child is an included subtree, which bind wraps in its own nested binding instead of keeping as a
 * bare view. The instance is built and the root cast only after every lookup succeeds; the first
 * missing id ends bind with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.comments.add.ShareFeedbackBarLayout;

public final class SpacesListSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under the badConnectionView id; callers reach the
   * included subtree's views through it.
   */
  @NonNull
  public final MessageTryAgainBinding badConnectionBinding;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ShareFeedbackBarLayout shareFeedbackBarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Space toolbarSpace;

  private SpacesListSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTryAgainBinding badConnectionBinding, @NonNull Barrier barrier,
      @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull View shadowView,
      @NonNull ShareFeedbackBarLayout shareFeedbackBarLayout, @NonNull TextView titleTextView,
      @NonNull Space toolbarSpace) {
    this.rootView = rootView;
    this.badConnectionBinding = badConnectionBinding;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.shareFeedbackBarLayout = shareFeedbackBarLayout;
    this.titleTextView = titleTextView;
    this.toolbarSpace = toolbarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesListSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesListSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind expects; with
    // true it would return the parent.
    View root = inflater.inflate(LayoutIds.fragment_spaces_list_save, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesListSaveBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.badConnectionView;
      // Only the container of the included layout is checked here; the views inside it are
      // resolved by the nested binding on the next line.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws propagates
      // before barrier or the other ids are checked.
      MessageTryAgainBinding badConnectionBinding = MessageTryAgainBinding.bind(badConnectionView);

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.shareFeedbackBarLayout;
      // The generic result is cast to ShareFeedbackBarLayout on assignment, so a view with this id
      // but a different class throws ClassCastException.
      ShareFeedbackBarLayout shareFeedbackBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFeedbackBarLayout == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSpace;
      Space toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child has been found.
      return new SpacesListSaveBinding((ConstraintLayout) rootView, badConnectionBinding, barrier,
          closeButton, recyclerView, shadowView, shareFeedbackBarLayout, titleTextView,
          toolbarSpace);
    }
    // id holds the value set just before the failed lookup; a missing recycler, for example, is
    // reported by the recyclerView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
