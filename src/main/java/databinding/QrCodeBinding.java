/*
 * Binds the QR code scanning screen: a FrameLayout root holding a toolbar, a BarcodeView from the
 * journeyapps barcode scanner library, an overlay, four icons, a status text and a progress bar.
 * inflate creates the root from the layout and passes it to bind, and bind can also run alone on a
 * view inflated elsewhere. bind searches the nine children in a fixed order and returns a binding
 * only when all are present, so every field is non-null on any instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.journeyapps.barcodescanner.BarcodeView;

/**
 * Binding for the QR code scanner.
 */
public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final FrameLayout scanOverlay;

  @NonNull
  public final ImageView iconQr;

  @NonNull
  public final ImageView iconWallet;

  @NonNull
  public final ImageView iconHint;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final TextView validText;

  @NonNull
  public final ProgressBar progress;

  private QrCodeBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull BarcodeView barcodeView, @NonNull FrameLayout scanOverlay, @NonNull ImageView iconQr, @NonNull ImageView iconWallet, @NonNull ImageView iconHint, @NonNull ImageView iconStatus, @NonNull TextView validText, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.barcodeView = barcodeView;
    this.scanOverlay = scanOverlay;
    this.iconQr = iconQr;
    this.iconWallet = iconWallet;
    this.iconHint = iconHint;
    this.iconStatus = iconStatus;
    this.validText = validText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but attaching is left to addView below so
    // the view is added once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is searched first, so if it and later views are all absent the message names
      // only the toolbar id.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.barcodeView;
      // The assignment fixes the expected type, so a view with this id that is not a BarcodeView
      // throws ClassCastException rather than the missing-view NullPointerException.
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.scanOverlay;
      FrameLayout scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.iconQr;
      ImageView iconQr = ViewBindings.findChildViewById(rootView, id);
      if (iconQr == null) {
        break missingId;
      }

      id = R.id.iconWallet;
      ImageView iconWallet = ViewBindings.findChildViewById(rootView, id);
      if (iconWallet == null) {
        break missingId;
      }

      id = R.id.iconHint;
      ImageView iconHint = ViewBindings.findChildViewById(rootView, id);
      if (iconHint == null) {
        break missingId;
      }

      id = R.id.iconStatus;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.validText;
      TextView validText = ViewBindings.findChildViewById(rootView, id);
      if (validText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, after all nine lookups have succeeded.
      return new QrCodeBinding((FrameLayout) rootView, toolbar, barcodeView, scanOverlay, iconQr, iconWallet, iconHint, iconStatus, validText, progress);
    }
    // getResourceName turns the failing int id back into its package:type/name form; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
