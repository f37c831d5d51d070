/*
 * Binds a settings row with a title, a description, an arrow icon and top and bottom separator
 * views inside a ConstraintLayout root. inflate builds the row, attaching it to the parent only
 * when asked, and passes the root to bind. bind looks up five views by ID and throws, naming the
 * first one that is absent. The root is also exposed as container, so getRoot and container return
 * the same view.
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

public final class SettingsItemWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionView;

  /**
   * This is a plain View found under separateBottomView, and bind requires it even though its type
   * adds nothing beyond View.
   */
  @NonNull
  public final View separateBottomView;

  @NonNull
  public final View separateTopView;

  @NonNull
  public final TextView titleView;

  private SettingsItemWithDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionView, @NonNull View separateBottomView,
      @NonNull View separateTopView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.container = container;
    this.descriptionView = descriptionView;
    this.separateBottomView = separateBottomView;
    this.separateTopView = separateTopView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches the row, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_settings_item_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id on the ID that was not found.
    missingId: {
      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      // container is the root itself: it has no lookup, can't be missing and leaves id unchanged.
      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This layout's description uses the descriptionView ID, whereas the item bindings above
      // look up descriptionTextView.
      id = ViewIds.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.separateBottomView;
      View separateBottomView = ViewBindings.findChildViewById(rootView, id);
      if (separateBottomView == null) {
        break missingId;
      }

      id = ViewIds.separateTopView;
      View separateTopView = ViewBindings.findChildViewById(rootView, id);
      if (separateTopView == null) {
        break missingId;
      }

      // The title comes from the generic textView ID, not titleTextView, so renaming that ID in
      // the layout means changing this line.
      id = ViewIds.textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This call is reached only after all five lookups succeed, with the root passed both as
      // rootView and as container.
      return new SettingsItemWithDescriptionBinding((ConstraintLayout) rootView, arrowImageView,
          container, descriptionView, separateBottomView, separateTopView, titleView);
    }
    // Example: if the top separator is absent, id holds ViewIds.separateTopView, the message names
    // that resource, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
