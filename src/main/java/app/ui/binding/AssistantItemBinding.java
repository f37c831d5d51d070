/*
 * Wraps an inflated assistant list item in one object whose public final fields give direct access
 * to its child views. The root is a ConstraintLayout that holds two image views and a title and a
 * subtitle text view. inflate builds the view tree and passes it to bind, which finds every child
 * before the constructor runs, so a built instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class AssistantItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final ImageView selectedImageView;

  @NonNull public final TextView subtitleTextView;

  @NonNull public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private AssistantItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull ImageView selectedImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.selectedImageView = selectedImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The addView below then attaches the view with those params.
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first absent view, so if imageView and titleTextView are both missing,
    // the error names imageView.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new AssistantItemBinding((ConstraintLayout) rootView, imageView, selectedImageView,
          subtitleTextView, titleTextView);
    }
    // id still holds the last id tried, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
