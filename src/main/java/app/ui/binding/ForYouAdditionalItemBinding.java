/*
 * Binds a ConstraintLayout item whose one looked-up child is a swipe action ImageView, and the
 * root itself is also exposed as containerLayout. inflate creates the item from its layout
 * resource and defers to bind, which throws a NullPointerException naming the ID if the image is
 * absent.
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

public final class ForYouAdditionalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView swipeActionButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  private ForYouAdditionalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView swipeActionButton, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.swipeActionButton = swipeActionButton;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouAdditionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while still using parent for layout params,
    // and addView below attaches it when asked.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_for_you_additional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouAdditionalItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when no view has the ID, which is what
      // routes control to the break.
      id = com.bravebex.evry.ViewIds.swipeActionButton;
      ImageView swipeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeActionButton == null) {
        break missingId;
      }

      // containerLayout and rootView end up as the same object, so changes through either field
      // affect one view.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ForYouAdditionalItemBinding((ConstraintLayout) rootView, swipeActionButton,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
