/*
 * Holds typed references to the app bar, toolbar and TopSpacesLayout inflated from
 * LayoutIds.fragment_top_spaces. Either inflate overload ends in bind, which resolves the three
 * children in order. It throws a NullPointerException naming the first one missing, and otherwise
 * builds the instance around the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.sources.spaces.TopSpacesLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class TopSpacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopSpacesLayout topSpacesLayout;

  private TopSpacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull TopSpacesLayout topSpacesLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.topSpacesLayout = topSpacesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSpacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(LayoutIds.fragment_top_spaces, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopSpacesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the error.
    int id;
    // A null from any lookup breaks out with id still naming that view; the return is reached only
    // with all three views found.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.topSpacesLayout;
      // TopSpacesLayout is a custom view type, so the view at this id must be an instance of it or
      // the assignment throws ClassCastException.
      TopSpacesLayout topSpacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSpacesLayout == null) {
        break missingId;
      }

      return new TopSpacesBinding((ConstraintLayout) rootView, appBarLayout, toolbar,
          topSpacesLayout);
    }
    // Converts the failing id to its resource name so the message identifies which of the three
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
