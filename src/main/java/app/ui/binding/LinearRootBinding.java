/*
 * Binds a layout whose root is a LinearLayout with no required children; root and layout both
 * refer to that same view, and bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout layout;

  private LinearRootBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;

    return new LinearRootBinding((LinearLayout) rootView, layout);
  }
}
