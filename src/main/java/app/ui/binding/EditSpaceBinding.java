/*
 * Gives the fragment_edit_space layout typed, non-null fields for its fourteen required child
 * views. Either inflate overload builds the layout and passes the root to bind. bind resolves
 * every child by id in a fixed order, then either returns a fully populated binding or throws
 * naming the first absent id. Callers then reach the views through the public fields and the top
 * view through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from the view whose id is ViewIds.barrier2; the field name and the id differ.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextInputEditText enterTitleEditText;

  @NonNull
  public final TextInputLayout enterTitleTextLayout;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ShapeableImageView imageBottomRightView;

  @NonNull
  public final ShapeableImageView imageTopRightView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visibilityTextView;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null. The argument
   * order must match the parameter list exactly, because several parameters share a type, such as
   * the three ShapeableImageViews.
   */
  private EditSpaceBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull Barrier barrier, @NonNull TextView deleteButton,
      @NonNull TextInputEditText enterTitleEditText, @NonNull TextInputLayout enterTitleTextLayout,
      @NonNull TextView hintTextView, @NonNull ShapeableImageView imageBottomRightView,
      @NonNull ShapeableImageView imageTopRightView, @NonNull ShapeableImageView imageView,
      @NonNull View overlayView, @NonNull TextView saveButton, @NonNull SwitchCompat switchView,
      @NonNull Toolbar toolbar, @NonNull TextView visibilityTextView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.deleteButton = deleteButton;
    this.enterTitleEditText = enterTitleEditText;
    this.enterTitleTextLayout = enterTitleTextLayout;
    this.hintTextView = hintTextView;
    this.imageBottomRightView = imageBottomRightView;
    this.imageTopRightView = imageTopRightView;
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.saveButton = saveButton;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.visibilityTextView = visibilityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root. With no parent there are no parent layout params, and passing false
    // keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is always false; attachment is done by hand below so the same bind path runs either
    // way. That manual attach needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_edit_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSpaceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // Fourteen lookups run in field order, and the first null breaks to the throw. If saveButton
    // and toolbar were both absent, the message would name saveButton only.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // ViewIds.barrier2 feeds the barrier field, so a miss here reports that id's resource name.
      id = ViewIds.barrier2;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.enterTitleEditText;
      TextInputEditText enterTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterTitleEditText == null) {
        break missingId;
      }

      id = ViewIds.enterTitleTextLayout;
      TextInputLayout enterTitleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterTitleTextLayout == null) {
        break missingId;
      }

      id = ViewIds.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = ViewIds.imageBottomRightView;
      ShapeableImageView imageBottomRightView = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRightView == null) {
        break missingId;
      }

      id = ViewIds.imageTopRightView;
      ShapeableImageView imageTopRightView = ViewBindings.findChildViewById(rootView, id);
      if (imageTopRightView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.overlayView;
      // Declared as a plain View, so any view class under this id is accepted. Typed fields such
      // as switchView rely on the generic return of findChildViewById, and a view of the wrong
      // class fails with ClassCastException at the assignment.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.visibilityTextView;
      TextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so fragment_edit_space must have a ConstraintLayout at
      // its top.
      return new EditSpaceBinding((ConstraintLayout) rootView, appBarLayout, barrier, deleteButton,
          enterTitleEditText, enterTitleTextLayout, hintTextView, imageBottomRightView,
          imageTopRightView, imageView, overlayView, saveButton, switchView, toolbar,
          visibilityTextView);
    }
    // Reached only through a break. id then holds the failed lookup's value, and getResourceName
    // turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
