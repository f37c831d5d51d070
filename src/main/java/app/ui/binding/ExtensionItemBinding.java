/*
 * Binds the extension list-item layout. inflate inflates it and hands the root to bind, which
 * resolves four required children and wraps them together with the root. The root also serves as
 * containerLayout, so those two fields refer to the same ConstraintLayout object. bind throws on
 * the first child it cannot find, so any instance it returns has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class ExtensionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView extensionNameTextView;

  @NonNull
  public final FrameLayout extensionsContainer;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final CircleProgressBar progressBarView;

  private ExtensionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView extensionNameTextView,
      @NonNull FrameLayout extensionsContainer, @NonNull ImageView iconImageView,
      @NonNull CircleProgressBar progressBarView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.extensionNameTextView = extensionNameTextView;
    this.extensionsContainer = extensionsContainer;
    this.iconImageView = iconImageView;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionItemBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong class fails with ClassCastException before
      // any lookup. The root is taken directly, without a search, because findChildViewById never
      // matches the root itself.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Children are searched in the order name text, container, icon, progress bar; the first one
      // absent is the one reported.
      id = ViewIds.extensionNameTextView;
      TextView extensionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (extensionNameTextView == null) {
        break missingId;
      }

      id = ViewIds.extensionsContainer;
      FrameLayout extensionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionsContainer == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id stays at ViewIds.progressBarView and the message
      // names that entry.
      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both arguments point at one
      // view.
      return new ExtensionItemBinding((ConstraintLayout) rootView, containerLayout,
          extensionNameTextView, extensionsContainer, iconImageView, progressBarView);
    }
    // Only a break reaches this line, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
