/*
 * Gives typed access to the children of an already inflated confirm dialog layout. The static bind
 * method is the only way to build an instance: it looks up each required child by id under the
 * given root, throws on the first one it cannot find, and otherwise passes the root and every
 * child to the private constructor. There is no inflate method, so the caller must inflate the
 * layout first and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class ConfirmDialogBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it with rootView itself, so it is the very same object as
   * containerLayout, and both hold the layout's top ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView negativeButtonTextView;

  @NonNull
  public final TextView positiveButtonTextView;

  @NonNull
  public final CheckBox rememberCheckBox;

  private ConfirmDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView descriptionTextView, @NonNull TextView negativeButtonTextView,
      @NonNull TextView positiveButtonTextView, @NonNull CheckBox rememberCheckBox) {
    this.rootLayout = rootLayout;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.descriptionTextView = descriptionTextView;
    this.negativeButtonTextView = negativeButtonTextView;
    this.positiveButtonTextView = positiveButtonTextView;
    this.rememberCheckBox = rememberCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each step stores its id in id before the lookup, so when a lookup fails the break leaves id
    // naming that view; the return inside the block is the only way to skip the exception after
    // it.
    missingId: {
      id = ViewIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, but only after closeImageView has been found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.negativeButtonTextView;
      TextView negativeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonTextView == null) {
        break missingId;
      }

      id = ViewIds.positiveButtonTextView;
      TextView positiveButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonTextView == null) {
        break missingId;
      }

      id = ViewIds.rememberCheckBox;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, closeImageView,
          containerLayout, descriptionTextView, negativeButtonTextView, positiveButtonTextView,
          rememberCheckBox);
    }
    // getResourceName turns the integer id into its full package:id/name form, so the message
    // names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
