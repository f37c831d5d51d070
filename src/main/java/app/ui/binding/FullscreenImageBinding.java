/*
 * Binds a screen layout to typed final fields: a full-screen image, a circular upload progress
 * bar, a refresh icon, a toolbar and its divider. Either inflate overload creates the tree and
 * passes it to bind, while bind alone wraps a tree built elsewhere. In both cases every child is
 * looked up before the private constructor runs, so no instance exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class FullscreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final CircleProgressBar progressUploadBarView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  private FullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullScreenImageView, @NonNull CircleProgressBar progressUploadBarView,
      @NonNull ImageView refreshImageView, @NonNull Toolbar toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.fullScreenImageView = fullScreenImageView;
    this.progressUploadBarView = progressUploadBarView;
    this.refreshImageView = refreshImageView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below rather than done by the inflater, so bind runs on
    // the inflated root either way. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.fullScreenImageView;
      ImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = ViewIds.progressUploadBarView;
      CircleProgressBar progressUploadBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressUploadBarView == null) {
        break missingId;
      }

      id = ViewIds.refreshImageView;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarDivider;
      // The divider is found as a plain View, so any view type that carries this id passes the
      // check.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new FullscreenImageBinding((ConstraintLayout) rootView, fullScreenImageView,
          progressUploadBarView, refreshImageView, toolbar, toolbarDivider);
    }
    // Resolves the id of the first missing view to its full resource name, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
