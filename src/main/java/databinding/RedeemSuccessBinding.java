/*
 * Binds the redeem-success screen, a LinearLayout root with a toolbar, a brand image, a
 * description text and a close button. inflate builds the root and passes it to bind. bind looks
 * up the four children in order and builds the binding only if all are found; otherwise it throws
 * with the first missing view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the redeem success screen.
 */
public final class RedeemSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnClose;

  private RedeemSuccessBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivBrand, @NonNull TextView tvDescription, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBrand = ivBrand;
    this.tvDescription = tvDescription;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation against the parent sets the root's layout parameters without attaching it; the add
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemSuccessBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and falls through to the throw with id still set to the
    // view that was not found, for example btnClose when only the button is absent.
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all four lookups succeed.
      return new RedeemSuccessBinding((LinearLayout) rootView, toolbar, ivBrand, tvDescription, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
