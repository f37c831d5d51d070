/*
 * Binds the fragment_epic_redeem_congrats layout, exposing a close image button, an icon and two
 * buttons, btnPlay and btnCancel, on a LinearLayout root. inflate creates the view tree and calls
 * bind, and bind can be called alone on an existing root. bind looks the four children up in
 * order; the first miss ends the search and raises an exception naming that id, so any returned
 * instance has all fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the epic redeem congratulations.
 */
public final class EpicRedeemCongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnCancel;

  private EpicRedeemCongratsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull ImageView ivIcon, @NonNull Button btnPlay, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.btnPlay = btnPlay;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpicRedeemCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpicRedeemCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters are still applied; addView
    // below attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_epic_redeem_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpicRedeemCongratsBinding bind(@NonNull View rootView) {
    int id;
    // Each find is followed by a null check that breaks out of this block; if btnClose, ivIcon and
    // btnPlay resolve but btnCancel does not, id holds R.id.btnCancel when the block exits.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all four
      // lookups have already succeeded.
      return new EpicRedeemCongratsBinding((LinearLayout) rootView, btnClose, ivIcon, btnPlay, btnCancel);
    }
    // The message is built from the resource name of whichever id failed, not from its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
