/*
 * Gives typed access to the four controls of the fragment_epic_banner_enable_ads_success layout:
 * an image button, a subtitle text view and two plain buttons. inflate builds the view tree and
 * hands it to bind; bind can also be used directly on an existing root. Construction succeeds only
 * when every child is found and the root is a LinearLayout, so the public fields can be used
 * without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the enable-ads success dialog.
 */
public final class EpicBannerEnableAdsSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnXClose is an ImageButton, distinct from the plain Button btnClose below; the two are looked
   * up by different ids.
   */
  @NonNull
  public final ImageButton btnXClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final Button completeIt;

  @NonNull
  public final Button btnClose;

  private EpicBannerEnableAdsSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnXClose, @NonNull TextView tvSubTitle, @NonNull Button completeIt, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.btnXClose = btnXClose;
    this.tvSubTitle = tvSubTitle;
    this.completeIt = completeIt;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicBannerEnableAdsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicBannerEnableAdsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply; attaching is a separate step taken
    // only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_epic_banner_enable_ads_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicBannerEnableAdsSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; if btnXClose and tvSubTitle exist but
    // completeIt does not, id still holds R.id.completeIt and the thrown message carries that
    // resource name.
    missingId: {
      id = R.id.btnXClose;
      ImageButton btnXClose = ViewBindings.findChildViewById(rootView, id);
      if (btnXClose == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.completeIt;
      Button completeIt = ViewBindings.findChildViewById(rootView, id);
      if (completeIt == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all
      // children were found.
      return new EpicBannerEnableAdsSuccessBinding((LinearLayout) rootView, btnXClose, tvSubTitle, completeIt, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
