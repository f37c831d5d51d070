package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the gamification board.
 */
public final class BoardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView coinsView;

  @NonNull
  public final Button primaryScreenButton;

  @NonNull
  public final BoardHomeRowBinding homeBinding;

  @NonNull
  public final BoardMoneyRowBinding moneyBinding;

  @NonNull
  public final BoardAdBlockRowBinding adBlockBinding;

  @NonNull
  public final TextView browsingModeView;

  @NonNull
  public final TextView gamificationView;

  @NonNull
  public final FraudStatusBinding fraudBinding;

  private BoardBinding(@NonNull ScrollView rootView, @NonNull TextView coinsView, @NonNull Button primaryScreenButton, @NonNull BoardHomeRowBinding homeBinding, @NonNull BoardMoneyRowBinding moneyBinding, @NonNull BoardAdBlockRowBinding adBlockBinding, @NonNull TextView browsingModeView, @NonNull TextView gamificationView, @NonNull FraudStatusBinding fraudBinding) {
    this.rootView = rootView;
    this.coinsView = coinsView;
    this.primaryScreenButton = primaryScreenButton;
    this.homeBinding = homeBinding;
    this.moneyBinding = moneyBinding;
    this.adBlockBinding = adBlockBinding;
    this.browsingModeView = browsingModeView;
    this.gamificationView = gamificationView;
    this.fraudBinding = fraudBinding;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coinsView;
      TextView coinsView = ViewBindings.findChildViewById(rootView, id);
      if (coinsView == null) {
        break missingId;
      }

      id = R.id.primaryScreenButton;
      Button primaryScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryScreenButton == null) {
        break missingId;
      }

      id = R.id.homeBinding;
      View homeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (homeBindingView == null) {
        break missingId;
      }
      BoardHomeRowBinding homeBinding = BoardHomeRowBinding.bind(homeBindingView);

      id = R.id.moneyBinding;
      View moneyBindingView = ViewBindings.findChildViewById(rootView, id);
      if (moneyBindingView == null) {
        break missingId;
      }
      BoardMoneyRowBinding moneyBinding = BoardMoneyRowBinding.bind(moneyBindingView);

      id = R.id.adBlockBinding;
      View adBlockBindingView = ViewBindings.findChildViewById(rootView, id);
      if (adBlockBindingView == null) {
        break missingId;
      }
      BoardAdBlockRowBinding adBlockBinding = BoardAdBlockRowBinding.bind(adBlockBindingView);

      id = R.id.browsingModeView;
      TextView browsingModeView = ViewBindings.findChildViewById(rootView, id);
      if (browsingModeView == null) {
        break missingId;
      }

      id = R.id.gamificationView;
      TextView gamificationView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationView == null) {
        break missingId;
      }

      id = R.id.fraudBinding;
      View fraudBindingView = ViewBindings.findChildViewById(rootView, id);
      if (fraudBindingView == null) {
        break missingId;
      }
      FraudStatusBinding fraudBinding = FraudStatusBinding.bind(fraudBindingView);

      return new BoardBinding((ScrollView) rootView, coinsView, primaryScreenButton, homeBinding, moneyBinding, adBlockBinding, browsingModeView, gamificationView, fraudBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
