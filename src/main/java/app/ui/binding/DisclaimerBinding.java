/*
 * Binds an already inflated disclaimer view: a ConstraintLayout root with a title and a disclaimer
 * text. It offers only bind, with no inflate overloads, so callers must supply the root view
 * themselves. The root is also exposed as the public layout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class DisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimerView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleView;

  /**
   * Private; bind is the only entry point and passes the same ConstraintLayout for rootView and
   * layout.
   */
  private DisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView disclaimerView,
      @NonNull ConstraintLayout layout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.disclaimerView = disclaimerView;
    this.layout = layout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.disclaimerView;
      TextView disclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerView == null) {
        break missingId;
      }

      // The root doubles as layout without a lookup. The cast throws ClassCastException for a
      // non-ConstraintLayout root, after the disclaimer text is found but before the title is
      // searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DisclaimerBinding(layout, disclaimerView, layout, titleView);
    }
    // A break leaves id on the failed lookup, for example ViewIds.titleView when only the
    // disclaimer text was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
