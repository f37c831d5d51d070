/*
 * Binds the review-input screen: a LinearLayout root with a toolbar, the reviewed resource's
 * title, url and image, two text-input layouts each with its edit text, and a save button. inflate
 * builds the root from the layout and passes it to bind, which may also be called on a view
 * inflated elsewhere. bind looks up the nine children one at a time in a fixed order and returns a
 * binding only when all exist; otherwise it throws, naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the review input.
 */
public final class ReviewInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final TextView resourceUrl;

  @NonNull
  public final TextInputLayout enterReviewTitleLayout;

  @NonNull
  public final EditText enterReviewTitleEditText;

  @NonNull
  public final TextInputLayout enterReviewTextLayout;

  @NonNull
  public final EditText enterReviewTextEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView resourceImage;

  private ReviewInputBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView resourceTitle, @NonNull TextView resourceUrl, @NonNull TextInputLayout enterReviewTitleLayout, @NonNull EditText enterReviewTitleEditText, @NonNull TextInputLayout enterReviewTextLayout, @NonNull EditText enterReviewTextEditText, @NonNull Button saveButton, @NonNull ImageView resourceImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.resourceTitle = resourceTitle;
    this.resourceUrl = resourceUrl;
    this.enterReviewTitleLayout = enterReviewTitleLayout;
    this.enterReviewTitleEditText = enterReviewTitleEditText;
    this.enterReviewTextLayout = enterReviewTextLayout;
    this.enterReviewTextEditText = enterReviewTextEditText;
    this.saveButton = saveButton;
    this.resourceImage = resourceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.resourceTitle;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.resourceUrl;
      TextView resourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (resourceUrl == null) {
        break missingId;
      }

      // Each TextInputLayout and its EditText are found by separate ids from the root, not through
      // one another, so each needs only a matching id somewhere beneath the root.
      id = R.id.enterReviewTitleLayout;
      TextInputLayout enterReviewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterReviewTitleLayout == null) {
        break missingId;
      }

      id = R.id.enterReviewTitleEditText;
      EditText enterReviewTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterReviewTitleEditText == null) {
        break missingId;
      }

      id = R.id.enterReviewTextLayout;
      TextInputLayout enterReviewTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterReviewTextLayout == null) {
        break missingId;
      }

      id = R.id.enterReviewTextEditText;
      EditText enterReviewTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterReviewTextEditText == null) {
        break missingId;
      }

      // saveButton is checked after both inputs, so with the inputs present but no save button the
      // message names saveButton and resourceImage is never searched.
      id = ViewIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // resourceImage comes last in the search, after the save button, so it is the last id the
      // failure message can name.
      id = R.id.resourceImage;
      ImageView resourceImage = ViewBindings.findChildViewById(rootView, id);
      if (resourceImage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new ReviewInputBinding((LinearLayout) rootView, toolbar, resourceTitle, resourceUrl, enterReviewTitleLayout, enterReviewTitleEditText, enterReviewTextLayout, enterReviewTextEditText, saveButton, resourceImage);
    }
    // getResourceName maps the int id to its package:type/name text; an id the resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
