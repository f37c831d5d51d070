/*
 * Wraps the top-instruments item layout, whose FrameLayout root has no child views exposed.
 * inflate builds the root and bind simply casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravebex.evry.LayoutIds;

public final class TopInstrumentsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TopInstrumentsItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInstrumentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_top_instruments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInstrumentsItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen. The only requirement is that the root be a FrameLayout, or this
    // cast throws ClassCastException.
    return new TopInstrumentsItemBinding((FrameLayout) rootView);
  }
}
