/*
 * Binds the fragment_imversed_tutorial layout, a CoordinatorLayout root holding a close button, an
 * icon, a title, a description, an action button and a sheet container. Both inflate methods
 * finish in bind. bind checks the six children in order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the Imversed tutorial sheet.
 */
public final class ImversedTutorialBinding implements ViewBinding {
  /**
   * Root view, returned as a CoordinatorLayout by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout sheet;

  /**
   * Private; bind is the only caller, and it calls this only after all six lookups succeed.
   */
  private ImversedTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull Button actionButton, @NonNull LinearLayout sheet) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.actionButton = actionButton;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImversedTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps the layout params from its own layout definition
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImversedTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from LayoutIds. attachToRoot stays false so attaching is decided
    // below, which needs a non-null parent when requested.
    View root = inflater.inflate(LayoutIds.fragment_imversed_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImversedTutorialBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. For example, a tree with closeButton but no icon stops at
    // the second check and reports R.id.icon.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CoordinatorLayout.
      return new ImversedTutorialBinding((CoordinatorLayout) rootView, closeButton, icon, title, description, actionButton, sheet);
    }
    // Error path for a failed lookup, naming the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
