package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the ad block switch row of the board.
 */
public final class BoardAdBlockRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adBlockRow;

  @NonNull
  public final SwitchCompat adBlockSwitch;

  private BoardAdBlockRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adBlockRow, @NonNull SwitchCompat adBlockSwitch) {
    this.rootView = rootView;
    this.adBlockRow = adBlockRow;
    this.adBlockSwitch = adBlockSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardAdBlockRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adBlockSwitch;
      SwitchCompat adBlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adBlockSwitch == null) {
        break missingId;
      }

      LinearLayout adBlockRow = (LinearLayout) rootView;

      return new BoardAdBlockRowBinding((LinearLayout) rootView, adBlockRow, adBlockSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
