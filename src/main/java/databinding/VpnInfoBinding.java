/*
 * Wraps an already inflated VPN info panel and exposes its ConstraintLayout root and two buttons.
 * With no inflate methods, it is created only by bind, which SimpleHomeBinding.bind calls on the
 * view it finds under R.id.vpnInfo. bind requires both buttons and throws naming the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the VPN info of the simple home.
 */
public final class VpnInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Button tryVpnButton;

  @NonNull
  public final Button secondaryButton;

  private VpnInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull Button tryVpnButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tryVpnButton = tryVpnButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up tryVpnButton and then secondaryButton, and reuses the root itself as containerLayout.
   */
  @NonNull
  public static VpnInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tryVpnButton;
      Button tryVpnButton = ViewBindings.findChildViewById(rootView, id);
      if (tryVpnButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // No lookup is made for the container; it is the root cast to ConstraintLayout, so
      // containerLayout and getRoot return the same view.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new VpnInfoBinding((ConstraintLayout) rootView, containerLayout, tryVpnButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
