/*
 * Holds typed references to the twelve required child views of the create-RSS fragment layout,
 * together with its ConstraintLayout root. Callers get an instance through inflate, which inflates
 * the layout and hands the root to bind, or they call bind directly on a root that is already
 * inflated. The private constructor is reached only from bind, after every lookup has succeeded.
 * bind searches for the children one by one and throws on the first one it cannot find, so every
 * field of a returned binding is set and stays final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

public final class CreateRssBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView chooseSourceTitleView;

  @NonNull
  public final EditText feedNameEditText;

  @NonNull
  public final TextView feedNameView;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Typed to the app's own progress-bar class, so the element under this id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final com.bravebex.evry.presentation.progressbar.CircleProgressBar progressBarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveFeedButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleLengthTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as a plain View, so a view of any class under this id satisfies bind; only its
   * absence can fail.
   */
  @NonNull
  public final View titleUnderline;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private CreateRssBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImageView,
      @NonNull TextView chooseSourceTitleView, @NonNull EditText feedNameEditText,
      @NonNull TextView feedNameView, @NonNull ConstraintLayout footerLayout,
      @NonNull com.bravebex.evry.presentation.progressbar.CircleProgressBar progressBarView,
      @NonNull RecyclerView recyclerView, @NonNull Button saveFeedButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleLengthTextView,
      @NonNull TextView titleTextView, @NonNull View titleUnderline) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.chooseSourceTitleView = chooseSourceTitleView;
    this.feedNameEditText = feedNameEditText;
    this.feedNameView = feedNameView;
    this.footerLayout = footerLayout;
    this.progressBarView = progressBarView;
    this.recyclerView = recyclerView;
    this.saveFeedButton = saveFeedButton;
    this.scrollView = scrollView;
    this.titleLengthTextView = titleLengthTextView;
    this.titleTextView = titleTextView;
    this.titleUnderline = titleUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind. When inflate attached it, this is the child added
    // to the parent, not the parent itself.
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no parent-derived layout params and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static CreateRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Passing parent still turns the root's layout attributes into layout
    // params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_create_rss_widget, parent, false);
    // Adding the view by hand afterwards gives the same tree as attaching during inflation. parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is absent, the root is already in parent when the
    // exception escapes.
    return bind(root);
  }

  @NonNull
  public static CreateRssBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's id,
    // which skips the constructor and lands on the throw below.
    missingId: {
      // id is set before each search, so at any break it names the child that was being sought.
      id = ViewIds.backImageView;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the local's declared type, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.chooseSourceTitleView;
      TextView chooseSourceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (chooseSourceTitleView == null) {
        break missingId;
      }

      id = ViewIds.feedNameEditText;
      EditText feedNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedNameEditText == null) {
        break missingId;
      }

      id = ViewIds.feedNameView;
      TextView feedNameView = ViewBindings.findChildViewById(rootView, id);
      if (feedNameView == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      // If this lookup fails after the first five children were found, id holds
      // ViewIds.progressBarView when the block is left.
      com.bravebex.evry.presentation.progressbar.CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.saveFeedButton;
      Button saveFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (saveFeedButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.titleLengthTextView;
      TextView titleLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleLengthTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleUnderline;
      View titleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (titleUnderline == null) {
        break missingId;
      }

      // The root is cast only after all twelve children were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CreateRssBinding((ConstraintLayout) rootView, backImageView,
          chooseSourceTitleView, feedNameEditText, feedNameView, footerLayout, progressBarView,
          recyclerView, saveFeedButton, scrollView, titleLengthTextView, titleTextView,
          titleUnderline);
    }
    // Only a break reaches this line. For example, if every lookup through feedNameView succeeds
    // and footerLayout is absent, id holds ViewIds.footerLayout, and getResourceName turns it into
    // its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure type for a required view that is absent; the message
    // carries the full resource name rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
