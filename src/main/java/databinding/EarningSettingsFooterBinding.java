package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the footer of the earning settings.
 */
public final class EarningSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fraudStatusView;

  private EarningSettingsFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView fraudStatusView) {
    this.rootView = rootView;
    this.fraudStatusView = fraudStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningSettingsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fraudStatusView;
      TextView fraudStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fraudStatusView == null) {
        break missingId;
      }

      return new EarningSettingsFooterBinding((LinearLayout) rootView, fraudStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
