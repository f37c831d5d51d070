/*
 * Binds a FrameLayout-rooted menu layout to typed final fields: a context-menu container and two
 * menu items, one for copying a profile URL and one for sharing a profile. inflate creates the
 * tree and hands it to bind. bind resolves the children, reuses the root as menuFrame and only
 * then builds the instance. Because menuFrame is the root itself, getRoot and menuFrame return the
 * same object.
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

public final class UserMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contextMenuContainer;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final BaseMenuItem copyProfileUrlItem;

  @NonNull
  public final BaseMenuItem shareProfileItem;

  private UserMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contextMenuContainer,
      @NonNull FrameLayout menuFrame, @NonNull BaseMenuItem copyProfileUrlItem,
      @NonNull BaseMenuItem shareProfileItem) {
    this.rootView = rootView;
    this.contextMenuContainer = contextMenuContainer;
    this.menuFrame = menuFrame;
    this.copyProfileUrlItem = copyProfileUrlItem;
    this.shareProfileItem = shareProfileItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from the parent here. Attaching happens via addView so
    // that bind gets the inflated root, and this needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.contextMenuContainer;
      LinearLayout contextMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      // The root view itself is also exposed as the menu frame.
      FrameLayout menuFrame = (FrameLayout) rootView;

      // menuFrame has no id lookup, so it can never be the view named in the error. If the root is
      // not a FrameLayout, the cast above fails with a ClassCastException before these item
      // lookups run.
      id = ViewIds.copyProfileUrlItem;
      BaseMenuItem copyProfileUrlItem = ViewBindings.findChildViewById(rootView, id);
      if (copyProfileUrlItem == null) {
        break missingId;
      }

      id = ViewIds.shareProfileItem;
      BaseMenuItem shareProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (shareProfileItem == null) {
        break missingId;
      }

      return new UserMenuBinding((FrameLayout) rootView, contextMenuContainer, menuFrame,
          copyProfileUrlItem, shareProfileItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
