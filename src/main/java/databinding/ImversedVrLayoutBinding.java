/*
 * Binds the layout_imversed_vr layout, a FrameLayout root that wraps a ConstraintLayout container
 * and an icon image. The inflate methods inflate the layout and call bind. bind insists on both
 * children and throws, naming the missing one, if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the Imversed VR feed item.
 */
public final class ImversedVrLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; unlike most of the bindings here, it is a FrameLayout rather than a
   * CoordinatorLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconImageView;

  private ImversedVrLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImversedVrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImversedVrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params. It receives the view only
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_imversed_vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImversedVrLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. If containerLayout is missing, the search stops before
    // iconImageView and the error names containerLayout.
    int id;
    missingId: {
      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new ImversedVrLayoutBinding((FrameLayout) rootView, containerLayout, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
