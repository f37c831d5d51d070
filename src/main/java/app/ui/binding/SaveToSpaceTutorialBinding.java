/*
 * Binds a tutorial bottom sheet layout rooted at a CoordinatorLayout to twelve required children.
 * One of them is an included layout, which is stored as the SearchTypesBinding returned for it
 * rather than as a raw view. The inflate() overloads end in bind(). bind() looks up each child by
 * ID in field order and wraps the included view once it is found. It either returns the binding or
 * throws naming the first missing ID.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SaveToSpaceTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button awesomeButton;

  /**
   * An ImageView despite the button name; the layout must declare this ID on an ImageView or
   * subclass.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView step1ImageView;

  @NonNull
  public final TextView step1TitleTextView;

  /**
   * Typed as TextView although named as an image view; the view under this ID must be a TextView
   * or subclass, or the cast in bind() fails.
   */
  @NonNull
  public final TextView step2SaveImageView;

  /**
   * A Material Components FloatingActionButton, so the layout's view under this ID must be of that
   * class.
   */
  @NonNull
  public final FloatingActionButton step2SpaceImageView;

  @NonNull
  public final TextView step2TitleTextView;

  /**
   * Holds the binding object that SearchTypesBinding.bind returned for the included view, not the
   * view itself.
   */
  @NonNull
  public final SearchTypesBinding step3SearchView;

  @NonNull
  public final TextView step3TitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout tutorialLayout;

  private SaveToSpaceTutorialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button awesomeButton, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView step1ImageView,
      @NonNull TextView step1TitleTextView, @NonNull TextView step2SaveImageView,
      @NonNull FloatingActionButton step2SpaceImageView, @NonNull TextView step2TitleTextView,
      @NonNull SearchTypesBinding step3SearchView, @NonNull TextView step3TitleTextView,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout tutorialLayout) {
    this.rootView = rootView;
    this.awesomeButton = awesomeButton;
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.step1ImageView = step1ImageView;
    this.step1TitleTextView = step1TitleTextView;
    this.step2SaveImageView = step2SaveImageView;
    this.step2SpaceImageView = step2SpaceImageView;
    this.step2TitleTextView = step2TitleTextView;
    this.step3SearchView = step3SearchView;
    this.step3TitleTextView = step3TitleTextView;
    this.titleTextView = titleTextView;
    this.tutorialLayout = tutorialLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveToSpaceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither given parent layout params nor attached; the caller must
    // add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveToSpaceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent; attaching
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_save_to_space_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveToSpaceTutorialBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // Each lookup first overwrites id and the chain breaks at the first null, so the thrower names
    // precisely the view that was absent.
    missingId: {
      id = ViewIds.awesomeButton;
      Button awesomeButton = ViewBindings.findChildViewById(rootView, id);
      if (awesomeButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.step1ImageView;
      ImageView step1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (step1ImageView == null) {
        break missingId;
      }

      id = ViewIds.step1TitleTextView;
      TextView step1TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (step1TitleTextView == null) {
        break missingId;
      }

      id = ViewIds.step2SaveImageView;
      TextView step2SaveImageView = ViewBindings.findChildViewById(rootView, id);
      if (step2SaveImageView == null) {
        break missingId;
      }

      id = ViewIds.step2SpaceImageView;
      FloatingActionButton step2SpaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (step2SpaceImageView == null) {
        break missingId;
      }

      id = ViewIds.step2TitleTextView;
      TextView step2TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (step2TitleTextView == null) {
        break missingId;
      }

      id = ViewIds.step3SearchView;
      // Looked up as a plain View, with only a null check here; its concrete type is left to the
      // nested binding.
      View step3SearchView = ViewBindings.findChildViewById(rootView, id);
      if (step3SearchView == null) {
        break missingId;
      }
      // Runs only after the null check, so it always receives a found view; anything it throws
      // leaves this method directly, without the missing-ID message below.
      SearchTypesBinding binding_step3SearchView = SearchTypesBinding.bind(step3SearchView);

      id = ViewIds.step3TitleTextView;
      TextView step3TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (step3TitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tutorialLayout;
      ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout; any other root type throws ClassCastException
      // here despite all children being present.
      return new SaveToSpaceTutorialBinding((CoordinatorLayout) rootView, awesomeButton, closeButton,
          containerLayout, step1ImageView, step1TitleTextView, step2SaveImageView,
          step2SpaceImageView, step2TitleTextView, binding_step3SearchView, step3TitleTextView,
          titleTextView, tutorialLayout);
    }
    // id is the first view not found, e.g. if every child through step3SearchView exists but
    // step3TitleTextView does not, the message ends with step3TitleTextView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
