/*
 * Binds an already inflated view whose root is a ConstraintLayout holding a circular progress bar.
 * No inflate method exists here, so the caller must inflate or include the layout and pass its
 * root to bind. The root serves both getRoot and the layout field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CircleProgressBar progressBar;

  private ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull CircleProgressBar progressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Same object as rootView; the cast throws ClassCastException for a root of another type
    // before the progress bar is looked up.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id = ViewIds.progressBar;
    CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      // With only one required child there is no labeled block; the error names the id by its full
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProgressBarLayoutBinding((ConstraintLayout) rootView, layout, progressBar);
  }
}
