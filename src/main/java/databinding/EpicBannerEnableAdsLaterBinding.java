/*
 * Wraps the fragment_epic_banner_enable_ads_later layout so callers reach its close image button
 * and completeIt button as typed fields. Both inflate overloads end in bind, which also accepts a
 * view inflated elsewhere. bind either returns a holder whose fields are all non-null or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the enable-ads-later dialog.
 */
public final class EpicBannerEnableAdsLaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button completeIt;

  private EpicBannerEnableAdsLaterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull Button completeIt) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.completeIt = completeIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicBannerEnableAdsLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicBannerEnableAdsLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; the view is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epic_banner_enable_ads_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicBannerEnableAdsLaterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing id; with btnClose found
    // but completeIt absent, the message names R.id.completeIt.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.completeIt;
      Button completeIt = ViewBindings.findChildViewById(rootView, id);
      if (completeIt == null) {
        break missingId;
      }

      return new EpicBannerEnableAdsLaterBinding((LinearLayout) rootView, btnClose, completeIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
