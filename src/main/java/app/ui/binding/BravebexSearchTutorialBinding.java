/*
 * Wraps the search tutorial layout: a ConstraintLayout root with a text button, a close image, an
 * illustration image, a title and three tutorial text views, each exposed as a final field.
 * inflate builds the tree and forwards the root to bind. bind looks up the seven children in a
 * fixed order and stops at the first one absent. Either a fully populated binding is returned or a
 * NullPointerException naming the missing id is thrown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class BravebexSearchTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awesomeButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView bravebexSearchImageView;

  @NonNull
  public final TextView tutorialPart1TextView;

  @NonNull
  public final TextView tutorialPart2TextView;

  @NonNull
  public final TextView tutorialPart3TextView;

  @NonNull
  public final TextView tutorialTitleTextView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private BravebexSearchTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awesomeButton, @NonNull ImageView closeButton,
      @NonNull ImageView bravebexSearchImageView, @NonNull TextView tutorialPart1TextView,
      @NonNull TextView tutorialPart2TextView, @NonNull TextView tutorialPart3TextView,
      @NonNull TextView tutorialTitleTextView) {
    this.rootView = rootView;
    this.awesomeButton = awesomeButton;
    this.closeButton = closeButton;
    this.bravebexSearchImageView = bravebexSearchImageView;
    this.tutorialPart1TextView = tutorialPart1TextView;
    this.tutorialPart2TextView = tutorialPart2TextView;
    this.tutorialPart3TextView = tutorialPart3TextView;
    this.tutorialTitleTextView = tutorialTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravebexSearchTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, leaving the root free to be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravebexSearchTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. The
    // explicit addView then attaches it. When attachToParent is true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_bravebex_search_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravebexSearchTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.awesomeButton;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. The
      // TextView type comes from this assignment, so a same-id view of another class throws
      // ClassCastException.
      TextView awesomeButton = ViewBindings.findChildViewById(rootView, id);
      if (awesomeButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.bravebexSearchImageView;
      // The lookups follow field order. Earlier found views are simply dropped when a later one
      // fails, since nothing is stored until the constructor call.
      ImageView bravebexSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (bravebexSearchImageView == null) {
        break missingId;
      }

      id = ViewIds.tutorialPart1TextView;
      TextView tutorialPart1TextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPart1TextView == null) {
        break missingId;
      }

      id = ViewIds.tutorialPart2TextView;
      TextView tutorialPart2TextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPart2TextView == null) {
        break missingId;
      }

      id = ViewIds.tutorialPart3TextView;
      // For example, if the first five lookups succeed and this one fails, id equals
      // ViewIds.tutorialPart3TextView at the break. The tutorial title is then never searched for,
      // and the thrown message names part 3.
      TextView tutorialPart3TextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPart3TextView == null) {
        break missingId;
      }

      id = ViewIds.tutorialTitleTextView;
      TextView tutorialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException once all
      // seven children are found.
      return new BravebexSearchTutorialBinding((ConstraintLayout) rootView, awesomeButton,
          closeButton, bravebexSearchImageView, tutorialPart1TextView, tutorialPart2TextView,
          tutorialPart3TextView, tutorialTitleTextView);
    }
    // Only reachable by a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
