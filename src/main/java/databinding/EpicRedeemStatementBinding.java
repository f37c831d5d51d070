/*
 * Binds the fragment_epic_redeem_statement layout on a CoordinatorLayout root: a close button,
 * title and description texts, an AdblockWebView for video, a poster image, an overlay frame, a
 * play button, a more-information text and a bottom-sheet container. inflate inflates the layout
 * and passes the root to bind, which can also be used on a view inflated elsewhere. bind resolves
 * nine children in a fixed order and throws on the first one missing, so a returned binding has no
 * null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import org.adblockplus.libadblockplus.android.webview.AdblockWebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the epic redeem statement.
 */
public final class EpicRedeemStatementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as the adblockplus AdblockWebView, so the view in the layout must be that class or a
   * subclass for the lookup result to be assigned without a ClassCastException.
   */
  @NonNull
  public final AdblockWebView wvVideo;

  @NonNull
  public final ImageView ivVideoPoster;

  @NonNull
  public final FrameLayout videoOverlay;

  /**
   * btnPlay is an ImageButton here, separate from btnClose, and each is found by its own id.
   */
  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView moreInformationTextView;

  @NonNull
  public final LinearLayout cntBottomSheet;

  private EpicRedeemStatementBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnClose, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull AdblockWebView wvVideo, @NonNull ImageView ivVideoPoster, @NonNull FrameLayout videoOverlay, @NonNull ImageButton btnPlay, @NonNull TextView moreInformationTextView, @NonNull LinearLayout cntBottomSheet) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.wvVideo = wvVideo;
    this.ivVideoPoster = ivVideoPoster;
    this.videoOverlay = videoOverlay;
    this.btnPlay = btnPlay;
    this.moreInformationTextView = moreInformationTextView;
    this.cntBottomSheet = cntBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicRedeemStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicRedeemStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout parameters; attaching is done below
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epic_redeem_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicRedeemStatementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btnClose, tvTitle, tvDescription, wvVideo, ivVideoPoster,
    // videoOverlay, btnPlay, moreInformationTextView, cntBottomSheet. The first null result breaks
    // out with id set to that view's id; for example, if wvVideo is absent, the later six are
    // never searched and the message names R.id.wvVideo.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.wvVideo;
      AdblockWebView wvVideo = ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoPoster;
      ImageView ivVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPoster == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      FrameLayout videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.moreInformationTextView;
      TextView moreInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreInformationTextView == null) {
        break missingId;
      }

      id = R.id.cntBottomSheet;
      LinearLayout cntBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (cntBottomSheet == null) {
        break missingId;
      }

      // Every argument is non-null here; the root cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new EpicRedeemStatementBinding((CoordinatorLayout) rootView, btnClose, tvTitle, tvDescription, wvVideo, ivVideoPoster, videoOverlay, btnPlay, moreInformationTextView, cntBottomSheet);
    }
    // The failed id is turned into its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
