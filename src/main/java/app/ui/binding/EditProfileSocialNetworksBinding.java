/*
 * Binds the fragment_edit_profile_social_networks layout, rooted in a ConstraintLayout, to twelve
 * required child views held in final fields. Either inflate overload creates the view from the
 * layout resource and passes it to bind. bind resolves each child by ID in field order and
 * constructs the instance through the private constructor once every lookup has succeeded. If any
 * child is absent, bind throws a NullPointerException whose message carries the resource name of
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditProfileSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this ID; only its presence is
   * checked.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView clearLinkButton;

  @NonNull
  public final TextInputEditText linkTextEditText;

  @NonNull
  public final TextInputLayout linkTextLayout;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final ImageView socialImageActionButton;

  @NonNull
  public final ImageView socialNetworkImageView;

  @NonNull
  public final TextInputEditText titleTextEditText;

  @NonNull
  public final TextInputLayout titleTextLayout;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under this ID
   * would fail the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private EditProfileSocialNetworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView clearLinkButton, @NonNull TextInputEditText linkTextEditText,
      @NonNull TextInputLayout linkTextLayout, @NonNull Button positiveButton,
      @NonNull CircleProgressBar progressView, @NonNull ImageView socialImageActionButton,
      @NonNull ImageView socialNetworkImageView, @NonNull TextInputEditText titleTextEditText,
      @NonNull TextInputLayout titleTextLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.appBarLayout = appBarLayout;
    this.clearLinkButton = clearLinkButton;
    this.linkTextEditText = linkTextEditText;
    this.linkTextLayout = linkTextLayout;
    this.positiveButton = positiveButton;
    this.progressView = progressView;
    this.socialImageActionButton = socialImageActionButton;
    this.socialNetworkImageView = socialNetworkImageView;
    this.titleTextEditText = titleTextEditText;
    this.titleTextLayout = titleTextLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root; with true it would
    // return parent instead, and bind needs the root.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_edit_profile_social_networks, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileSocialNetworksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the ID just tried. The twelve checks run in field order, so a missing toolbar is reported
    // only when all eleven earlier views were found.
    missingId: {
      id = com.bravebex.evry.ViewIds.anchorView;
      // findChildViewById searches below the root, not the root itself, so a root carrying this ID
      // would not satisfy the check.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.clearLinkButton;
      ImageView clearLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLinkButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.linkTextEditText;
      TextInputEditText linkTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkTextEditText == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.linkTextLayout;
      TextInputLayout linkTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkTextLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.progressView;
      CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.socialImageActionButton;
      ImageView socialImageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (socialImageActionButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.socialNetworkImageView;
      ImageView socialNetworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkImageView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextEditText;
      TextInputEditText titleTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleTextEditText == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextLayout;
      TextInputLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException after all twelve lookups have passed.
      return new EditProfileSocialNetworksBinding((ConstraintLayout) rootView, anchorView,
          appBarLayout, clearLinkButton, linkTextEditText, linkTextLayout, positiveButton,
          progressView, socialImageActionButton, socialNetworkImageView, titleTextEditText,
          titleTextLayout, toolbar);
    }
    // The message ends with the failing ID's resource name; a missing progressView, for example,
    // yields a name ending in id/progressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
