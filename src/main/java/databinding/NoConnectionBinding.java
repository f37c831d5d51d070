package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the no-connection layout of the redeem screens.
 */
public final class NoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noConnectionContainer;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout viewVisibility;

  private NoConnectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noConnectionContainer, @NonNull Button btnRetry, @NonNull Button redeemButton, @NonNull Button retryButton, @NonNull LinearLayout containerLayout, @NonNull LinearLayout viewVisibility) {
    this.rootView = rootView;
    this.noConnectionContainer = noConnectionContainer;
    this.btnRetry = btnRetry;
    this.redeemButton = redeemButton;
    this.retryButton = retryButton;
    this.containerLayout = containerLayout;
    this.viewVisibility = viewVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.viewVisibility;
      LinearLayout viewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (viewVisibility == null) {
        break missingId;
      }

      LinearLayout noConnectionContainer = (LinearLayout) rootView;

      return new NoConnectionBinding((LinearLayout) rootView, noConnectionContainer, btnRetry, redeemButton, retryButton, containerLayout, viewVisibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
