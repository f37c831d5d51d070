/*
 * Wraps one extensions settings list item, whose root is a CardView, and keeps direct references
 * to its ten required child views so callers need no repeated lookups. inflate builds the view
 * tree from the layout resource and passes the root to bind. bind can also be called alone on a
 * root that already exists. bind resolves every child by ID in a fixed order, and it either
 * returns a binding whose final fields are all set or throws on the first view it cannot find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.CustomImageView;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class AppExtensionsSettingsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CustomImageView extensionImageView;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final ImageView installImageView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView startImageView;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final ImageView stopImageView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private AppExtensionsSettingsItemBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionView, @NonNull CustomImageView extensionImageView,
      @NonNull ConstraintLayout settingsContainer, @NonNull ImageView installImageView,
      @NonNull CircleProgressBar progressBar, @NonNull ImageView startImageView,
      @NonNull FrameLayout stateContainer, @NonNull ImageView stopImageView,
      @NonNull SwitchCompat switchView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.extensionImageView = extensionImageView;
    this.settingsContainer = settingsContainer;
    this.installImageView = installImageView;
    this.progressBar = progressBar;
    this.startImageView = startImageView;
    this.stateContainer = stateContainer;
    this.stopImageView = stopImageView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppExtensionsSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root, while attachment happens only through addView below. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_app_extensions_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExtensionsSettingsItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // In this labeled block, each failed lookup breaks out to the error path below. Only a run
    // where all ten views are found reaches the return inside the block.
    missingId: {
      id = ViewIds.descriptionTextView;
      // findChildViewById searches the root's descendants, and null means the layout has no view
      // with this ID. Some XML IDs differ from the field names: descriptionTextView feeds
      // descriptionView, and progressBarView feeds progressBar.
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.extensionImageView;
      CustomImageView extensionImageView = ViewBindings.findChildViewById(rootView, id);
      if (extensionImageView == null) {
        break missingId;
      }

      id = ViewIds.extensionsSettingsContainerLayout;
      // This view is found under extensionsSettingsContainerLayout, a longer name than the
      // settingsContainer field it fills.
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ViewIds.installImageView;
      ImageView installImageView = ViewBindings.findChildViewById(rootView, id);
      if (installImageView == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.startImageView;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      id = ViewIds.stateContainer;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = ViewIds.stopImageView;
      ImageView stopImageView = ViewBindings.findChildViewById(rootView, id);
      if (stopImageView == null) {
        break missingId;
      }

      id = ViewIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new AppExtensionsSettingsItemBinding((CardView) rootView, descriptionView, extensionImageView, settingsContainer, installImageView, progressBar, startImageView, stateContainer, stopImageView, switchView, titleView);
    }
    // Example: if stopImageView is absent, id still holds ViewIds.stopImageView, so
    // getResourceName turns it into that resource's package:type/name form for the message. The
    // lookups for switchView and titleView never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
