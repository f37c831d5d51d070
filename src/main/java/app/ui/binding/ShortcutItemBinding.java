/*
 * Inflates or wraps one shortcut item row and exposes its icon and name views plus the row's own
 * LinearLayoutCompat. The single inflate overload takes a parent and delegates to bind. bind finds
 * the icon, takes the root as the content layout, then finds the name text, throwing with the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShortcutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView iconImageView;

  /**
   * The same object as rootView, published so callers can reach the row container without going
   * through getRoot.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView shortCutNameTextView;

  private ShortcutItemBinding(@NonNull LinearLayoutCompat rootView,
                              @NonNull ShapeableImageView iconImageView,
                              @NonNull LinearLayoutCompat contentLayout,
                              @NonNull TextView shortCutNameTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.contentLayout = contentLayout;
    this.shortCutNameTextView = shortCutNameTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_item_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.iconImageView;
      ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This cast only happens once the icon has been found. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, while a missing icon throws the
      // missing-view exception first.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = ViewIds.shortCutNameTextView;
      TextView shortCutNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortCutNameTextView == null) {
        break missingId;
      }

      // rootView is cast again and stored twice, once as the private root and once as
      // contentLayout.
      return new ShortcutItemBinding((LinearLayoutCompat) rootView, iconImageView, contentLayout,
          shortCutNameTextView);
    }
    // id is whichever of the two looked-up children failed; contentLayout never fails a lookup
    // because it is the root itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
