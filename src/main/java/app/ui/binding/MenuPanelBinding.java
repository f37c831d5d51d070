/*
 * Binds a ConstraintLayout panel that holds two tab layouts, one at the top and one at the bottom.
 * inflate creates the tree and passes its root to bind. bind looks up the bottom tabs first and
 * then the top tabs, and throws naming the first one absent; if both are present it casts the root
 * and builds the binding. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class MenuPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bottomPanelTabLayout;

  @NonNull
  public final TabLayout topPanelTabLayout;

  private MenuPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bottomPanelTabLayout, @NonNull TabLayout topPanelTabLayout) {
    this.rootView = rootView;
    this.bottomPanelTabLayout = bottomPanelTabLayout;
    this.topPanelTabLayout = topPanelTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, not by inflate, so bind always receives the panel's own
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_menu_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bottom first, so when both tab layouts are absent, the message names the bottom
    // one.
    missingId: {
      id = com.bravebex.evry.ViewIds.bottomPanelTabLayout;
      TabLayout bottomPanelTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelTabLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.topPanelTabLayout;
      TabLayout topPanelTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPanelTabLayout == null) {
        break missingId;
      }

      // The cast is checked only after both lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new MenuPanelBinding((ConstraintLayout) rootView, bottomPanelTabLayout,
          topPanelTabLayout);
    }
    // getResourceName gives the full package:id/entry name of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
