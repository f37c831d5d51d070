/*
 * Wraps an already inflated switch row whose ConstraintLayout root contains a text label, a switch
 * image and a bottom separator. No inflate method exists, so the caller must supply the row's root
 * view, for instance one found inside a larger layout, and bind checks its three children by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, so it and the private root always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separateBottomView;

  @NonNull
  public final ImageView switchView;

  @NonNull
  public final TextView textView;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View separateBottomView, @NonNull ImageView switchView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.separateBottomView = separateBottomView;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, and its descendants must include views with the three IDs
   * below, or bind throws.
   */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root without a lookup, so container can never be reported as missing. The
      // cast fails first if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = ViewIds.separateBottomView;
      View separateBottomView = ViewBindings.findChildViewById(rootView, id);
      if (separateBottomView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      ImageView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both root arguments are the same object.
      return new SwitchRowBinding((ConstraintLayout) rootView, container, separateBottomView,
          switchView, textView);
    }
    // id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
