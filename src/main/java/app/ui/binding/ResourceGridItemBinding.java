/*
 * Binds a grid item card for a resource, showing a title, a duration, an icon, a type image, a
 * reacted label and an inner RecyclerView. inflate always takes a parent and an attach flag, and
 * then calls bind on the inflated card. bind looks up six required children beneath the card in a
 * fixed order and returns an immutable holder. It throws on the first ID it cannot find, and the
 * cast at the end needs the root to be a CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.CustomImageView;

/**
 * ResourceGridItemBinding class. Provides access to views by IDs.
 *
 */
public final class ResourceGridItemBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns the card itself rather than a layout inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final CustomImageView iconImageView;

  /**
   * Nested list inside the item; its adapter and layout manager are not set here, so the caller
   * must supply both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView resourceTypeImageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView youReactedTextView;

  private ResourceGridItemBinding(@NonNull CardView rootView, @NonNull TextView durationView,
      @NonNull CustomImageView iconImageView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView resourceTypeImageView, @NonNull TextView titleView,
      @NonNull TextView youReactedTextView) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.iconImageView = iconImageView;
    this.recyclerView = recyclerView;
    this.resourceTypeImageView = resourceTypeImageView;
    this.titleView = titleView;
    this.youReactedTextView = youReactedTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource named here is the vertical grid layout; attachToRoot is false so parent only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_resource_vertical_grid, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps straight past the constructor call to the error path, with id
    // still set to the failing ID.
    missingId: {
      id = ViewIds.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      CustomImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The lookup searches only descendants of rootView, so a view with this ID on the card
      // itself would not be found.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.resourceTypeImageView;
      ImageView resourceTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (resourceTypeImageView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.youReactedTextView;
      TextView youReactedTextView = ViewBindings.findChildViewById(rootView, id);
      if (youReactedTextView == null) {
        break missingId;
      }

      // This throws ClassCastException if the inflated root is not a CardView, even when all six
      // children were found.
      return new ResourceGridItemBinding((CardView) rootView, durationView, iconImageView,
          recyclerView, resourceTypeImageView, titleView, youReactedTextView);
    }
    // For example, a layout missing only youReactedTextView reaches this line with id equal to
    // ViewIds.youReactedTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
