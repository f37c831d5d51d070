/*
 * Wraps an already inflated pro-status view tree with typed references to its close image, text
 * views and status row. The class has no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind requires the root to be a ConstraintLayout, exposed both by
 * getRoot and as rootLayout. It fails with a NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class ProStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * The root itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView proTextView;

  @NonNull
  public final TextView proTypeTextView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so it is reached only from bind once every child is confirmed.
   */
  private ProStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView disclaimerTextView,
      @NonNull TextView proTextView, @NonNull TextView proTypeTextView,
      @NonNull LinearLayout statusLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.rootLayout = rootLayout;
    this.disclaimerTextView = disclaimerTextView;
    this.proTextView = proTextView;
    this.proTypeTextView = proTypeTextView;
    this.statusLayout = statusLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run from closeImage to titleTextView, and the first null ends the block with id still
    // naming that view.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that has the close image but is not a
      // ConstraintLayout throws a ClassCastException before any missing text view is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = ViewIds.proTextView;
      TextView proTextView = ViewBindings.findChildViewById(rootView, id);
      if (proTextView == null) {
        break missingId;
      }

      id = ViewIds.proTypeTextView;
      TextView proTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (proTypeTextView == null) {
        break missingId;
      }

      id = ViewIds.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ProStatusBinding((ConstraintLayout) rootView, closeImage, rootLayout,
          disclaimerTextView, proTextView, proTypeTextView, statusLayout, titleTextView);
    }
    // Turns the saved id into a name such as pkg:id/titleTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
