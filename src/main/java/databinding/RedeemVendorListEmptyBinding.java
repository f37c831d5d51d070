package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the empty state of a redeem vendor.
 */
public final class RedeemVendorListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  private RedeemVendorListEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemVendorListEmptyBinding bind(@NonNull View rootView) {
    LinearLayout emptyView = (LinearLayout) rootView;
    return new RedeemVendorListEmptyBinding((LinearLayout) rootView, emptyView);
  }
}
