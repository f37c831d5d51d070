package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the share text row.
 */
public final class ShareTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sendImageView;

  @NonNull
  public final EditText shareTextView;

  private ShareTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sendImageView, @NonNull EditText shareTextView) {
    this.rootView = rootView;
    this.sendImageView = sendImageView;
    this.shareTextView = shareTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.sendImageView;
      ImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      EditText shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      return new ShareTextLayoutBinding((LinearLayout) rootView, sendImageView, shareTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
