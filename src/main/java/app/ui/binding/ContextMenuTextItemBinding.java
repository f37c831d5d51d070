/*
 * Binds one context-menu row: a ConstraintLayout root holding an icon image, a badge image and a
 * text label. bind checks the three children in a fixed order and throws, naming the first one
 * absent. inflate is the entry point when starting from a LayoutInflater.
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

public final class ContextMenuTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, exposed publicly while rootView stays private behind
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView notificationsBadgeView;

  @NonNull
  public final TextView textView;

  private ContextMenuTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconImageView,
      @NonNull ImageView notificationsBadgeView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.iconImageView = iconImageView;
    this.notificationsBadgeView = notificationsBadgeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only lends layout params. With attachToParent true, addView
    // is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_context_menu_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the id checks run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set ahead of each lookup so the throw below reports the view that was not found; the
      // order is icon, badge, text.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.notificationsBadgeView;
      ImageView notificationsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadgeView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ContextMenuTextItemBinding((ConstraintLayout) rootView, container, iconImageView,
          notificationsBadgeView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
