package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the daily reward dialog.
 */
public final class DailyRewardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TabLayout dailyOffersTabLayout;

  @NonNull
  public final Button watchButton;

  @NonNull
  public final Button awesomeButton;

  @NonNull
  public final LinearLayout middleMenuAdsBannerLayout;

  @NonNull
  public final ChromeOfferBinding chromeOfferLayout;

  private DailyRewardBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout bottomSheetLayout, @NonNull FrameLayout toolbarLayout, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull TabLayout dailyOffersTabLayout, @NonNull Button watchButton, @NonNull Button awesomeButton, @NonNull LinearLayout middleMenuAdsBannerLayout, @NonNull ChromeOfferBinding chromeOfferLayout) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.toolbarLayout = toolbarLayout;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.dailyOffersTabLayout = dailyOffersTabLayout;
    this.watchButton = watchButton;
    this.awesomeButton = awesomeButton;
    this.middleMenuAdsBannerLayout = middleMenuAdsBannerLayout;
    this.chromeOfferLayout = chromeOfferLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetLayout;
      ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dailyOffersTabLayout;
      TabLayout dailyOffersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyOffersTabLayout == null) {
        break missingId;
      }

      id = R.id.watchButton;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = ViewIds.awesomeButton;
      Button awesomeButton = ViewBindings.findChildViewById(rootView, id);
      if (awesomeButton == null) {
        break missingId;
      }

      id = ViewIds.middleMenuAdsBannerLayout;
      LinearLayout middleMenuAdsBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleMenuAdsBannerLayout == null) {
        break missingId;
      }

      id = R.id.chromeOfferLayout;
      View chromeOfferLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chromeOfferLayoutView == null) {
        break missingId;
      }
      ChromeOfferBinding chromeOfferLayout = ChromeOfferBinding.bind(chromeOfferLayoutView);

      return new DailyRewardBinding((CoordinatorLayout) rootView, bottomSheetLayout, toolbarLayout, titleTextView, descriptionTextView, dailyOffersTabLayout, watchButton, awesomeButton, middleMenuAdsBannerLayout, chromeOfferLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
