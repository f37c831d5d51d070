/*
 * Inflates or wraps the special-feed tutorial layout, whose root is a CoordinatorLayout. It
 * exposes a close image, a container layout, title and description texts, an illustration image
 * and a show button. Both inflate overloads end in bind. bind resolves the six children in
 * declaration order and throws on the first one missing, so a returned binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class StartSpecialFeedTutorialBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete CoordinatorLayout type, so callers
   * can use coordinator-specific APIs without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button showButton;

  @NonNull
  public final ImageView startTutorialImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and invokes it only once all six lookups have produced views.
   */
  private StartSpecialFeedTutorialBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull ImageView closeImageView,
                                          @NonNull ConstraintLayout containerLayout,
                                          @NonNull TextView descriptionTextView,
                                          @NonNull Button showButton,
                                          @NonNull ImageView startTutorialImageView,
                                          @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.showButton = showButton;
    this.startTutorialImageView = startTutorialImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSpecialFeedTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-based layout parameters; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSpecialFeedTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done manually below, and attachToParent must be
    // paired with a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_start_special_feed_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSpecialFeedTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every step sets id first and then looks it up, so breaking out at any point leaves id naming
    // the view that was not found. If closeImageView and showButton are both missing, only
    // closeImageView is reported.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      // containerLayout is a child found below the root, not the root itself, so it must carry
      // this id in the layout.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.showButton;
      // The declared type Button fixes the cast applied by the generic lookup. A view with this id
      // that is not a Button throws ClassCastException here.
      Button showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = ViewIds.startTutorialImageView;
      ImageView startTutorialImageView = ViewBindings.findChildViewById(rootView, id);
      if (startTutorialImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast expects a CoordinatorLayout; any other root class throws after all six
      // children have already been found.
      return new StartSpecialFeedTutorialBinding((CoordinatorLayout) rootView, closeImageView,
          containerLayout, descriptionTextView, showButton, startTutorialImageView, titleTextView);
    }
    // Only reachable via a break, so id is the first missing child's resource id, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
