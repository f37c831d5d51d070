/*
 * Inflates one search item row for a context menu and exposes its icon image, selection image and
 * text view as typed fields. inflate builds the root from the layout and passes it to bind. bind
 * resolves the three children in order and throws, naming the first one not found.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class ContextMenuSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final TextView textView;

  /**
   * The two ImageView parameters share a type, so swapping their order here or in bind would still
   * compile but point iconImageView at the selection image.
   */
  private ContextMenuSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ImageView selectedImageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.selectedImageView = selectedImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the layout root. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.layout_context_menu_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuSearchItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    missingId: {
      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ContextMenuSearchItemBinding((ConstraintLayout) rootView, iconImageView,
          selectedImageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
