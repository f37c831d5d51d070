/*
 * Gives typed access to the views of the offers-and-settings popup: a LinearLayout root holding
 * coins and settings texts, and a banner with two texts and a button. inflate produces the root
 * from the layout and passes it to bind, which looks up each of the six children in order. The
 * binding is built only when every lookup succeeds; the first null result ends the search and
 * raises a NullPointerException with that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the offers and settings popup.
 */
public final class OffersAndSettingsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final LinearLayout adBlockBanner;

  @NonNull
  public final TextView adBlockCountText;

  @NonNull
  public final TextView adBlockTimeText;

  @NonNull
  public final Button adBlockButton;

  private OffersAndSettingsPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsText, @NonNull TextView settingsText, @NonNull LinearLayout adBlockBanner, @NonNull TextView adBlockCountText, @NonNull TextView adBlockTimeText, @NonNull Button adBlockButton) {
    this.rootView = rootView;
    this.coinsText = coinsText;
    this.settingsText = settingsText;
    this.adBlockBanner = adBlockBanner;
    this.adBlockCountText = adBlockCountText;
    this.adBlockTimeText = adBlockTimeText;
    this.adBlockButton = adBlockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersAndSettingsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersAndSettingsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the view is added exactly once, by
    // addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_offers_and_settings_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersAndSettingsPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reset before each lookup, so after a break it still holds the failing id; with
      // settingsText absent, for example, the message names settingsText and the banner views are
      // never searched.
      id = R.id.coinsText;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.settingsText;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.adBlockBanner;
      // The expected type comes from the assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout adBlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBlockBanner == null) {
        break missingId;
      }

      id = R.id.adBlockCountText;
      TextView adBlockCountText = ViewBindings.findChildViewById(rootView, id);
      if (adBlockCountText == null) {
        break missingId;
      }

      id = R.id.adBlockTimeText;
      TextView adBlockTimeText = ViewBindings.findChildViewById(rootView, id);
      if (adBlockTimeText == null) {
        break missingId;
      }

      id = R.id.adBlockButton;
      Button adBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (adBlockButton == null) {
        break missingId;
      }

      return new OffersAndSettingsPopupBinding((LinearLayout) rootView, coinsText, settingsText, adBlockBanner, adBlockCountText, adBlockTimeText, adBlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
