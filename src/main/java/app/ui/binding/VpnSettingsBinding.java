/*
 * Binds a VPN settings panel whose LinearLayoutCompat root holds an auto-close row and a Tor VPN
 * row, each with a switch and text, plus a circular progress bar. There is no inflate method, so
 * callers bind a view tree built elsewhere. bind finds seven children by id in order, takes
 * container from the root itself, and throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class VpnSettingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ConstraintLayout autoCloseLayout;

  @NonNull
  public final SwitchCompat autoCloseSwitchView;

  @NonNull
  public final TextView autoCloseTextView;

  /**
   * container is the same object as root; it is public, while root is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ConstraintLayout torVpnLayout;

  @NonNull
  public final SwitchCompat torVpnSwitchView;

  @NonNull
  public final TextView torVpnTextView;

  @NonNull
  public final CircleProgressBar vpnProgressBarView;

  private VpnSettingsBinding(@NonNull LinearLayoutCompat root,
      @NonNull ConstraintLayout autoCloseLayout, @NonNull SwitchCompat autoCloseSwitchView,
      @NonNull TextView autoCloseTextView, @NonNull LinearLayoutCompat container,
      @NonNull ConstraintLayout torVpnLayout, @NonNull SwitchCompat torVpnSwitchView,
      @NonNull TextView torVpnTextView, @NonNull CircleProgressBar vpnProgressBarView) {
    this.root = root;
    this.autoCloseLayout = autoCloseLayout;
    this.autoCloseSwitchView = autoCloseSwitchView;
    this.autoCloseTextView = autoCloseTextView;
    this.container = container;
    this.torVpnLayout = torVpnLayout;
    this.torVpnSwitchView = torVpnSwitchView;
    this.torVpnTextView = torVpnTextView;
    this.vpnProgressBarView = vpnProgressBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static VpnSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.autoCloseLayout;
      ConstraintLayout autoCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoCloseLayout == null) {
        break missingId;
      }

      id = ViewIds.autoCloseSwitchView;
      SwitchCompat autoCloseSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoCloseSwitchView == null) {
        break missingId;
      }

      id = ViewIds.autoCloseTextView;
      TextView autoCloseTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCloseTextView == null) {
        break missingId;
      }

      // container needs no lookup and cannot be missing, so id is left unchanged. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat, and that happens before the
      // Tor lookups run.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = ViewIds.torVpnLayout;
      ConstraintLayout torVpnLayout = ViewBindings.findChildViewById(rootView, id);
      if (torVpnLayout == null) {
        break missingId;
      }

      id = ViewIds.torVpnSwitchView;
      SwitchCompat torVpnSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (torVpnSwitchView == null) {
        break missingId;
      }

      id = ViewIds.torVpnTextView;
      TextView torVpnTextView = ViewBindings.findChildViewById(rootView, id);
      if (torVpnTextView == null) {
        break missingId;
      }

      id = ViewIds.vpnProgressBarView;
      // CircleProgressBar is the app's own class; the view with this id must be an instance of it
      // for the assignment to succeed.
      CircleProgressBar vpnProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (vpnProgressBarView == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object passed as container.
      return new VpnSettingsBinding((LinearLayoutCompat) rootView, autoCloseLayout,
          autoCloseSwitchView, autoCloseTextView, container, torVpnLayout, torVpnSwitchView,
          torVpnTextView, vpnProgressBarView);
    }
    // If torVpnLayout is missing, id holds ViewIds.torVpnLayout, because the container step
    // between the auto-close and Tor lookups does not touch id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
