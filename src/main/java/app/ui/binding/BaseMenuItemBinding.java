/*
 * Gives typed access to the arrow, icon, separator and title views of a menu item layout, so
 * callers do not repeat lookups. inflate builds the tree from the layout resource and passes its
 * root to bind. bind is the only source of instances, and it either finds every child or throws.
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

public final class BaseMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separate;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private BaseMenuItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull View separate, @NonNull TextView title) {
    this.root = root;
    this.arrow = arrow;
    this.icon = icon;
    this.separate = separate;
    this.titleTextView = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params suited to it without attaching it; attaching
    // happens next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_base_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Children are looked up as arrow, icon, separator, title; if the icon and title are both
    // absent, the icon id is the one reported.
    missingId: {
      id = ViewIds.arrowImageView;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.separateView;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new BaseMenuItemBinding((ConstraintLayout) rootView, arrow, icon, separate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
