/*
 * Wraps the layout_image_panel_button_view tree, whose FrameLayout root must contain a
 * buttonImageView child. inflate creates the tree, and bind checks for that one child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ImagePanelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonImageView;

  private ImagePanelButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonImageView) {
    this.rootView = rootView;
    this.buttonImageView = buttonImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePanelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root. addView below attaches it only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.layout_image_panel_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePanelButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonImageView;
      // Only the root's descendants are searched, so the root itself cannot satisfy this lookup
      // even if it carries the same id.
      ImageView buttonImageView = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the child is found. A root of any other type throws
      // ClassCastException.
      return new ImagePanelButtonBinding((FrameLayout) rootView, buttonImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
