/*
 * Wraps an already inflated tutorial view tree and exposes its root FrameLayout and close button.
 * It has no inflate methods, so a caller must supply the root; SimpleHomeBinding.bind does so with
 * the view it finds under ViewIds.tutorial.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

/**
 * Binding for the simple home tutorial.
 */
public final class SimpleHomeTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tutorialContainer;

  @NonNull
  public final ImageButton closeButton;

  private SimpleHomeTutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tutorialContainer, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.tutorialContainer = tutorialContainer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleHomeTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // tutorialContainer is the root itself, cast rather than looked up, so both fields hold the
      // same FrameLayout.
      FrameLayout tutorialContainer = (FrameLayout) rootView;

      return new SimpleHomeTutorialBinding((FrameLayout) rootView, tutorialContainer, closeButton);
    }
    // Only closeButton can be missing here, so id always names that view when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
