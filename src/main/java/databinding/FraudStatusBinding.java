package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the fraud status row.
 */
public final class FraudStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fraudStatusLayout;

  private FraudStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fraudStatusLayout) {
    this.rootView = rootView;
    this.fraudStatusLayout = fraudStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraudStatusBinding bind(@NonNull View rootView) {
    LinearLayout fraudStatusLayout = (LinearLayout) rootView;
    return new FraudStatusBinding((LinearLayout) rootView, fraudStatusLayout);
  }
}
