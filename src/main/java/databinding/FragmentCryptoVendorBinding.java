package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for a redeem vendor screen.
 */
public final class FragmentCryptoVendorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView redeemIconImageView;

  @NonNull
  public final TextView tvCurrencyTitle;

  @NonNull
  public final View popupWindowAnchorView;

  @NonNull
  public final TextView tvCoinsCount;

  @NonNull
  public final TextView tvTransactionFee;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout minimumAmountLayout;

  @NonNull
  public final TextView tvMinimumAmount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar pbAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout vendorInfoPlaceholder;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final NoConnectionBinding layoutNoConnection;

  @NonNull
  public final RedeemVendorListEmptyBinding emptyStateBinding;

  @NonNull
  public final TextView coinsCountTextView;

  @NonNull
  public final TextView minimumAmountTextView;

  @NonNull
  public final TextView vendorTitleTextView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView coinsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final NoConnectionBinding noConnectionLayout;

  @NonNull
  public final NoConnectionBinding loading;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txMinimum;

  @NonNull
  public final TextView txMinimumLabel;

  @NonNull
  public final TextView txCoins;

  @NonNull
  public final TextView coinsCount;

  private FragmentCryptoVendorBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView redeemIconImageView, @NonNull TextView tvCurrencyTitle, @NonNull View popupWindowAnchorView, @NonNull TextView tvCoinsCount, @NonNull TextView tvTransactionFee, @NonNull TextView infoTextView, @NonNull LinearLayout minimumAmountLayout, @NonNull TextView tvMinimumAmount, @NonNull RecyclerView recyclerView, @NonNull ProgressBar pbAmount, @NonNull ProgressBar progressBar, @NonNull FrameLayout vendorInfoPlaceholder, @NonNull Button redeemButton, @NonNull NoConnectionBinding layoutNoConnection, @NonNull RedeemVendorListEmptyBinding emptyStateBinding, @NonNull TextView coinsCountTextView, @NonNull TextView minimumAmountTextView, @NonNull TextView vendorTitleTextView, @NonNull TextView infoText, @NonNull TextView title, @NonNull TextView coinsTextView, @NonNull TextView titleTextView, @NonNull NoConnectionBinding noConnectionLayout, @NonNull NoConnectionBinding loading, @NonNull TextView txName, @NonNull TextView txMinimum, @NonNull TextView txMinimumLabel, @NonNull TextView txCoins, @NonNull TextView coinsCount) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.redeemIconImageView = redeemIconImageView;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.popupWindowAnchorView = popupWindowAnchorView;
    this.tvCoinsCount = tvCoinsCount;
    this.tvTransactionFee = tvTransactionFee;
    this.infoTextView = infoTextView;
    this.minimumAmountLayout = minimumAmountLayout;
    this.tvMinimumAmount = tvMinimumAmount;
    this.recyclerView = recyclerView;
    this.pbAmount = pbAmount;
    this.progressBar = progressBar;
    this.vendorInfoPlaceholder = vendorInfoPlaceholder;
    this.redeemButton = redeemButton;
    this.layoutNoConnection = layoutNoConnection;
    this.emptyStateBinding = emptyStateBinding;
    this.coinsCountTextView = coinsCountTextView;
    this.minimumAmountTextView = minimumAmountTextView;
    this.vendorTitleTextView = vendorTitleTextView;
    this.infoText = infoText;
    this.title = title;
    this.coinsTextView = coinsTextView;
    this.titleTextView = titleTextView;
    this.noConnectionLayout = noConnectionLayout;
    this.loading = loading;
    this.txName = txName;
    this.txMinimum = txMinimum;
    this.txMinimumLabel = txMinimumLabel;
    this.txCoins = txCoins;
    this.coinsCount = coinsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCryptoVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCryptoVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crypto_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCryptoVendorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.redeemIconImageView;
      ImageView redeemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (redeemIconImageView == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTitle;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.popupWindowAnchorView;
      View popupWindowAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAnchorView == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tvTransactionFee;
      TextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.minimumAmountLayout;
      LinearLayout minimumAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (minimumAmountLayout == null) {
        break missingId;
      }

      id = R.id.tvMinimumAmount;
      TextView tvMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumAmount == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pbAmount;
      ProgressBar pbAmount = ViewBindings.findChildViewById(rootView, id);
      if (pbAmount == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vendorInfoPlaceholder;
      FrameLayout vendorInfoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vendorInfoPlaceholder == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.layoutNoConnection;
      View layoutNoConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnectionView == null) {
        break missingId;
      }
      NoConnectionBinding layoutNoConnection = NoConnectionBinding.bind(layoutNoConnectionView);

      id = R.id.emptyStateBinding;
      View emptyStateBindingView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBindingView == null) {
        break missingId;
      }
      RedeemVendorListEmptyBinding emptyStateBinding = RedeemVendorListEmptyBinding.bind(emptyStateBindingView);

      id = R.id.coinsCountTextView;
      TextView coinsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsCountTextView == null) {
        break missingId;
      }

      id = R.id.minimumAmountTextView;
      TextView minimumAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (minimumAmountTextView == null) {
        break missingId;
      }

      id = R.id.vendorTitleTextView;
      TextView vendorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vendorTitleTextView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.coinsTextView;
      TextView coinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.noConnectionLayout;
      View noConnectionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayoutView == null) {
        break missingId;
      }
      NoConnectionBinding noConnectionLayout = NoConnectionBinding.bind(noConnectionLayoutView);

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      NoConnectionBinding loading = NoConnectionBinding.bind(loadingView);

      id = R.id.txName;
      TextView txName = ViewBindings.findChildViewById(rootView, id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.txMinimum;
      TextView txMinimum = ViewBindings.findChildViewById(rootView, id);
      if (txMinimum == null) {
        break missingId;
      }

      id = R.id.txMinimumLabel;
      TextView txMinimumLabel = ViewBindings.findChildViewById(rootView, id);
      if (txMinimumLabel == null) {
        break missingId;
      }

      id = R.id.txCoins;
      TextView txCoins = ViewBindings.findChildViewById(rootView, id);
      if (txCoins == null) {
        break missingId;
      }

      id = R.id.coinsCount;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      return new FragmentCryptoVendorBinding((ConstraintLayout) rootView, toolbar, redeemIconImageView, tvCurrencyTitle, popupWindowAnchorView, tvCoinsCount, tvTransactionFee, infoTextView, minimumAmountLayout, tvMinimumAmount, recyclerView, pbAmount, progressBar, vendorInfoPlaceholder, redeemButton, layoutNoConnection, emptyStateBinding, coinsCountTextView, minimumAmountTextView, vendorTitleTextView, infoText, title, coinsTextView, titleTextView, noConnectionLayout, loading, txName, txMinimum, txMinimumLabel, txCoins, coinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
