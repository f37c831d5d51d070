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

  private FragmentCryptoVendorBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView redeemIconImageView, @NonNull TextView tvCurrencyTitle, @NonNull View popupWindowAnchorView, @NonNull TextView tvCoinsCount, @NonNull TextView tvTransactionFee, @NonNull TextView infoTextView, @NonNull LinearLayout minimumAmountLayout, @NonNull TextView tvMinimumAmount, @NonNull RecyclerView recyclerView, @NonNull ProgressBar pbAmount, @NonNull ProgressBar progressBar, @NonNull FrameLayout vendorInfoPlaceholder, @NonNull Button redeemButton, @NonNull NoConnectionBinding layoutNoConnection, @NonNull RedeemVendorListEmptyBinding emptyStateBinding) {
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

      return new FragmentCryptoVendorBinding((ConstraintLayout) rootView, toolbar, redeemIconImageView, tvCurrencyTitle, popupWindowAnchorView, tvCoinsCount, tvTransactionFee, infoTextView, minimumAmountLayout, tvMinimumAmount, recyclerView, pbAmount, progressBar, vendorInfoPlaceholder, redeemButton, layoutNoConnection, emptyStateBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
