/*
 * Binds an item layout rooted at a ConstraintLayout to its two required ImageViews. inflate()
 * builds the view tree and hands it to bind(). bind() looks up each child by ID in field order. It
 * either returns a binding holding the root plus both views, or throws naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class AppBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final ImageView appBackgroundImageView;

  private AppBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImageView, @NonNull ImageView appBackgroundImageView) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.appBackgroundImageView = appBackgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params but
    // returns the root itself; addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.layout_app_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBackgroundItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.actionImageView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID; the assignment casts the match to ImageView.
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = ViewIds.appBackgroundImageView;
      ImageView appBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (appBackgroundImageView == null) {
        break missingId;
      }

      return new AppBackgroundItemBinding((ConstraintLayout) rootView, actionImageView,
          appBackgroundImageView);
    }
    // id still holds the last ID tried, e.g. if actionImageView is found but
    // appBackgroundImageView is not, the message ends with appBackgroundImageView's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
