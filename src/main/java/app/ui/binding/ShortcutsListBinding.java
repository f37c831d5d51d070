/*
 * Wraps the layout_shortcuts_list tree, a FrameLayout root with a required recyclerView child.
 * bind checks for that child and exposes the root both through getRoot and as listContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ShortcutsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout listContainer;

  private ShortcutsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root. Attaching is done manually below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(LayoutIds.layout_shortcuts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      // If recyclerView is absent, the block is left with id still set, and the message names that
      // id's resource.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken by cast because only descendants are searched. It is the same FrameLayout as
      // rootView, so the two fields never differ.
      FrameLayout listContainer = (FrameLayout) rootView;

      return new ShortcutsListBinding((FrameLayout) rootView, recyclerView, listContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
