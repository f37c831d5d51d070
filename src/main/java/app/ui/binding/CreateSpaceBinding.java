/*
 * Holds typed references to every required view of the create-space screen layout, so callers
 * reach them as fields rather than by id. The two inflate overloads build the tree from that
 * layout and pass its root to bind, which looks up seventeen child ids in a fixed order. Only when
 * every lookup succeeds is the root cast and the instance built; the first missing id ends the
 * process with an exception that names it. Once built, the object holds only final references into
 * that one tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers, yet they are looked up and required exactly like drawn
   * views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView createButton;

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

  /**
   * Typed as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final TextView suggestionsTitleTextView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleTextView;

  /**
   * A Space is required here too; its absence fails bind just like a visible view's would.
   */
  @NonNull
  public final Space toolbarSpace;

  @NonNull
  public final TextView visibilityTextView;

  private CreateSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull ImageView closeButton, @NonNull TextView createButton,
      @NonNull TextInputEditText enterTitleEditText, @NonNull TextInputLayout enterTitleTextLayout,
      @NonNull TextView hintTextView, @NonNull ShapeableImageView imageBottomRightView,
      @NonNull ShapeableImageView imageTopRightView, @NonNull ShapeableImageView imageView,
      @NonNull View overlayView, @NonNull RecyclerView suggestionsRecyclerView,
      @NonNull TextView suggestionsTitleTextView, @NonNull SwitchCompat switchView,
      @NonNull TextView titleTextView, @NonNull Space toolbarSpace,
      @NonNull TextView visibilityTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.closeButton = closeButton;
    this.createButton = createButton;
    this.enterTitleEditText = enterTitleEditText;
    this.enterTitleTextLayout = enterTitleTextLayout;
    this.hintTextView = hintTextView;
    this.imageBottomRightView = imageBottomRightView;
    this.imageTopRightView = imageTopRightView;
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.suggestionsTitleTextView = suggestionsTitleTextView;
    this.switchView = switchView;
    this.titleTextView = titleTextView;
    this.toolbarSpace = toolbarSpace;
    this.visibilityTextView = visibilityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the layout_ attributes on the XML root are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; with true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.fragment_create_space, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSpaceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both closeButton and
      // visibilityTextView are absent, only closeButton is named, since the block is left at the
      // first miss.
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.createButton;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = ViewIds.enterTitleEditText;
      // The edit text and its surrounding layout are each looked up by their own id from the root;
      // nothing here checks that one sits inside the other.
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
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.suggestionsRecyclerView;
      // The generic result is cast to RecyclerView on assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view message.
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.suggestionsTitleTextView;
      TextView suggestionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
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

      id = ViewIds.visibilityTextView;
      TextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all seventeen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new CreateSpaceBinding((ConstraintLayout) rootView, barrier, barrier2, closeButton,
          createButton, enterTitleEditText, enterTitleTextLayout, hintTextView,
          imageBottomRightView, imageTopRightView, imageView, overlayView, suggestionsRecyclerView,
          suggestionsTitleTextView, switchView, titleTextView, toolbarSpace, visibilityTextView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
