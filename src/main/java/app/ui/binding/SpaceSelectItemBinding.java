/*
 * Binds one row of layout_space_select_item, which has an action icon, a divider, an icon image
 * and a title. inflate builds the row and hands it to bind. bind resolves the four children by id,
 * throws on the first one missing, and sets container to the root view itself.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class SpaceSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView actionImageView;

  /**
   * An alias of root, set in bind by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  private SpaceSelectItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionImageView,
      @NonNull ConstraintLayout container, @NonNull View dividerView,
      @NonNull ShapeableImageView iconImageView, @NonNull TextView titleTextView) {
    this.root = root;
    this.actionImageView = actionImageView;
    this.container = container;
    this.dividerView = dividerView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpaceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false: the parent only provides layout params here. Attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_space_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceSelectItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports its resource name.
    int id;
    // Lookup order is action image, divider, icon, then title. The first null breaks out, so a row
    // missing only its divider reports dividerView.
    missingId: {
      id = ViewIds.actionImageView;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      // This is a cast without a lookup, so id still holds actionImageView's value. A root of
      // another type throws ClassCastException, not the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast root is passed twice, once as root and once as container.
      return new SpaceSelectItemBinding((ConstraintLayout) rootView, actionImageView, container,
          dividerView, iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
