/*
 * Exposes the image, title, subtitle and two action buttons of the layout_epic_banner layout as
 * typed fields on a ConstraintLayout root. Callers get an instance through inflate, which inflates
 * and then delegates to bind, or call bind on a view they already hold. bind checks the five
 * children one by one in a fixed order and throws naming the first one absent, so a returned
 * binding never carries a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the epic banner.
 */
public final class EpicBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Button enableAds;

  @NonNull
  public final Button enableAdsLater;

  private EpicBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subTitle, @NonNull Button enableAds, @NonNull Button enableAdsLater) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subTitle = subTitle;
    this.enableAds = enableAds;
    this.enableAdsLater = enableAdsLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the new view detached while still letting parent shape its layout
    // parameters; it is attached below only when attachToParent is true, and a null parent then
    // fails.
    View root = inflater.inflate(R.layout.layout_epic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // path with id still set to the failed lookup; reaching the return means all five views were
    // found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The title id comes from ViewIds while the other ids come from R.id; both are plain int ids
      // passed to the same lookup.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.enableAds;
      Button enableAds = ViewBindings.findChildViewById(rootView, id);
      if (enableAds == null) {
        break missingId;
      }

      id = R.id.enableAdsLater;
      Button enableAdsLater = ViewBindings.findChildViewById(rootView, id);
      if (enableAdsLater == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new EpicBannerLayoutBinding((ConstraintLayout) rootView, image, title, subTitle, enableAds, enableAdsLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
