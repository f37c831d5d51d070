/*
 * Inflates or wraps the profile-editing screen and exposes its thirteen required views: app bar,
 * toolbar and title, the header with photo, change-photo button and upload progress bar, two
 * text-input pairs for name and bio, and a save button. Both inflate overloads delegate to bind.
 * bind resolves each child by id in declaration order and either returns a fully populated
 * instance or throws naming the first missing id. The root itself must be a ConstraintLayout, and
 * headerView is a separate ConstraintLayout found under it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText bioTextEditText;

  @NonNull
  public final TextInputLayout bioTextLayout;

  @NonNull
  public final TextView changePhotoButton;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final TextInputEditText nameTextEditText;

  @NonNull
  public final TextInputLayout nameTextLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final CircleProgressBar progressUploadBarView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, and only after all twelve child lookups have returned non-null
   * views.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                             @NonNull TextInputEditText bioTextEditText,
                             @NonNull TextInputLayout bioTextLayout,
                             @NonNull TextView changePhotoButton,
                             @NonNull ConstraintLayout headerView,
                             @NonNull TextInputEditText nameTextEditText,
                             @NonNull TextInputLayout nameTextLayout, @NonNull ImageView profileImageView,
                             @NonNull CircleProgressBar progressUploadBarView,
                             @NonNull TextView saveButton, @NonNull TextView titleTextView,
                             @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bioTextEditText = bioTextEditText;
    this.bioTextLayout = bioTextLayout;
    this.changePhotoButton = changePhotoButton;
    this.headerView = headerView;
    this.nameTextEditText = nameTextEditText;
    this.nameTextLayout = nameTextLayout;
    this.profileImageView = profileImageView;
    this.progressUploadBarView = progressUploadBarView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by hand afterwards. This means attachToParent
    // must only be true when parent is non-null, since parent.addView is called directly.
    View root = inflater.inflate(LayoutIds.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the failing
    // child. Because the order is fixed, missing both saveButton and toolbar reports saveButton.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The edit text is checked before its enclosing input layout. If both are absent, the
      // message names bioTextEditText, not bioTextLayout.
      id = ViewIds.bioTextEditText;
      TextInputEditText bioTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (bioTextEditText == null) {
        break missingId;
      }

      id = ViewIds.bioTextLayout;
      TextInputLayout bioTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioTextLayout == null) {
        break missingId;
      }

      id = ViewIds.changePhotoButton;
      TextView changePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoButton == null) {
        break missingId;
      }

      id = ViewIds.headerView;
      // The lookup starts below rootView, so this finds a nested ConstraintLayout; it can never
      // return the root itself, even though the root has the same type.
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.nameTextEditText;
      TextInputEditText nameTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameTextEditText == null) {
        break missingId;
      }

      id = ViewIds.nameTextLayout;
      TextInputLayout nameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = ViewIds.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = ViewIds.progressUploadBarView;
      // The lookup's result type comes from this declaration. A view with this id that is not a
      // CircleProgressBar throws ClassCastException on assignment instead of reaching the
      // missing-view path.
      CircleProgressBar progressUploadBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressUploadBarView == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class fails here after every
      // child lookup has already succeeded.
      return new EditProfileBinding((ConstraintLayout) rootView, appBarLayout, bioTextEditText,
          bioTextLayout, changePhotoButton, headerView, nameTextEditText, nameTextLayout,
          profileImageView, progressUploadBarView, saveButton, titleTextView, toolbar);
    }
    // Reached only by a break, so id is the resource id of the first child whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
