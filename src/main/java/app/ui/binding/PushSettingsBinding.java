/*
 * Binds a ConstraintLayout settings screen with an AppBarLayout, a Toolbar, a RecyclerView and an
 * included switch row wrapped as SwitchRowBinding. Both inflate overloads end in the
 * three-argument one, which inflates the layout resource and calls bind. bind looks up the four
 * children in order and converts the switch row child into its own binding once it is confirmed
 * present. It throws a NullPointerException with the resource name of the first child it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class PushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the SwitchRowBinding made from the child with this ID, not the child view.
   */
  @NonNull
  public final SwitchRowBinding notificationPermissionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private PushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull SwitchRowBinding notificationPermissionContainer,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.notificationPermissionContainer = notificationPermissionContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, and parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.notificationPermissionContainer;
      View notificationPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so this method does not hand the nested bind a null view.
      SwitchRowBinding binding_notificationPermissionContainer = SwitchRowBinding.bind(notificationPermissionContainer);

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException for a root that is not a ConstraintLayout,
      // after all lookups have passed.
      return new PushSettingsBinding((ConstraintLayout) rootView, appBarLayout,
          binding_notificationPermissionContainer, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
