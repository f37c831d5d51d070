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
 * Binding for the money switch row of the board.
 */
public final class BoardMoneyRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moneyRow;

  @NonNull
  public final SwitchCompat moneySwitch;

  private BoardMoneyRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout moneyRow, @NonNull SwitchCompat moneySwitch) {
    this.rootView = rootView;
    this.moneyRow = moneyRow;
    this.moneySwitch = moneySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardMoneyRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moneySwitch;
      SwitchCompat moneySwitch = ViewBindings.findChildViewById(rootView, id);
      if (moneySwitch == null) {
        break missingId;
      }

      LinearLayout moneyRow = (LinearLayout) rootView;

      return new BoardMoneyRowBinding((LinearLayout) rootView, moneyRow, moneySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
