/*
 * Inflates or binds the avatar edit menu layout and exposes its FrameLayout root, its LinearLayout
 * container and its three menu items as final fields. Both inflate overloads end in bind, which
 * resolves each required child by id and throws a NullPointerException naming the first one
 * missing, so a successful call returns a binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.menu.BaseMenuItem;

public final class EditAvatarMenuBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets this field and frameContainer to the same rootView object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final BaseMenuItem chooseFromGalleryMenuItem;

  @NonNull
  public final LinearLayout contextMenuContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final BaseMenuItem removePhotoMenuItem;

  @NonNull
  public final BaseMenuItem takePhotoMenuItem;

  private EditAvatarMenuBinding(@NonNull FrameLayout rootLayout,
      @NonNull BaseMenuItem chooseFromGalleryMenuItem,
      @NonNull LinearLayout contextMenuContainer, @NonNull FrameLayout frameContainer,
      @NonNull BaseMenuItem removePhotoMenuItem, @NonNull BaseMenuItem takePhotoMenuItem) {
    this.rootLayout = rootLayout;
    this.chooseFromGalleryMenuItem = chooseFromGalleryMenuItem;
    this.contextMenuContainer = contextMenuContainer;
    this.frameContainer = frameContainer;
    this.removePhotoMenuItem = removePhotoMenuItem;
    this.takePhotoMenuItem = takePhotoMenuItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout parameters for the
   * root.
   */
  @NonNull
  public static EditAvatarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by the addView below instead, so the
    // returned view is always the inflated root; passing parent still lets the inflater build
    // layout parameters for it. If attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_edit_avatar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAvatarMenuBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id always holds the id tried last, so a break leaves it naming the missing view, which the
    // exception message after the block reports.
    missingId: {
      id = ViewIds.chooseFromGalleryMenuItem;
      BaseMenuItem chooseFromGalleryMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGalleryMenuItem == null) {
        break missingId;
      }

      id = ViewIds.contextMenuContainer;
      LinearLayout contextMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      // frameContainer is the root itself, cast rather than looked up; a root that is not a
      // FrameLayout throws a ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = ViewIds.removePhotoMenuItem;
      BaseMenuItem removePhotoMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoMenuItem == null) {
        break missingId;
      }

      id = ViewIds.takePhotoMenuItem;
      BaseMenuItem takePhotoMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoMenuItem == null) {
        break missingId;
      }

      return new EditAvatarMenuBinding((FrameLayout) rootView, chooseFromGalleryMenuItem,
          contextMenuContainer, frameContainer, removePhotoMenuItem, takePhotoMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
