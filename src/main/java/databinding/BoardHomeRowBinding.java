package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the home row of the board.
 */
public final class BoardHomeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoardHomeRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardHomeRowBinding bind(@NonNull View rootView) {
    return new BoardHomeRowBinding((LinearLayout) rootView);
  }
}
