/*
 * Binds a bottom sheet layout rooted at a CoordinatorLayout to two required children: a
 * ConstraintLayout container and a FragmentContainerView. The inflate() overloads create the view
 * tree, attach it only when asked, and pass it to bind(). bind() finds both children by ID. It
 * either returns a binding holding them or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SaveToSpaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private SaveToSpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveToSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller must place the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveToSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_save_to_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveToSpaceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    missingId: {
      // containerLayout is looked up first, so if both children are missing the error names
      // containerLayout.
      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      // The binding only holds this container view; nothing here puts a fragment into it.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new SaveToSpaceBinding((CoordinatorLayout) rootView, containerLayout,
          fragmentContainer);
    }
    // id is the first missing child, e.g. with containerLayout present but fragmentContainer
    // absent, the message ends with fragmentContainer's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
