/*
 * Binds the dialog_survey_fallback layout. inflate builds the tree, attaches it to a parent if
 * asked, and passes it to bind. bind finds the three text views under the LinearLayout root and
 * builds the binding only if all three are present. A missing view ends in a NullPointerException
 * that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the survey fallback dialog.
 */
public final class SurveyFallbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView primaryActionTextView;

  @NonNull
  public final TextView secondaryActionTextView;

  private SurveyFallbackBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTextView, @NonNull TextView primaryActionTextView, @NonNull TextView secondaryActionTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.primaryActionTextView = primaryActionTextView;
    this.secondaryActionTextView = secondaryActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyFallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so the value handed to bind is the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_survey_fallback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyFallbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from ViewIds and the next two come from R.id. All are plain ints passed to
      // the same lookup and, on failure, to getResourceName.
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.primaryActionTextView;
      TextView primaryActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionTextView == null) {
        break missingId;
      }

      id = R.id.secondaryActionTextView;
      TextView secondaryActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new SurveyFallbackBinding((LinearLayout) rootView, descriptionTextView, primaryActionTextView, secondaryActionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first view not found. Any views after it in the
    // order are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
