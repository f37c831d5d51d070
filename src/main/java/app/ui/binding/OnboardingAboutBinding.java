/*
 * Binds the onboarding about screen: three section layouts, each with a numbered title, disclaimer
 * and image, plus a header title and disclaimer, a content layout and next and skip controls. Both
 * inflate overloads lead to the same path. The one-argument form passes a null parent and false.
 * The three-argument form inflates without attaching, attaches on request and calls bind. bind
 * resolves all seventeen children beneath a ConstraintLayout root before building the holder, so a
 * caller gets either every field set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class OnboardingAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Fields, constructor parameters and lookups in bind all follow the same order; adding a child
   * means adding a field, a parameter, an assignment and a lookup together.
   */
  @NonNull
  public final ConstraintLayout about1Layout;

  @NonNull
  public final ConstraintLayout about2Layout;

  @NonNull
  public final ConstraintLayout about3Layout;

  @NonNull
  public final TextView disclaimer1TextView;

  @NonNull
  public final TextView disclaimer2TextView;

  @NonNull
  public final TextView disclaimer3TextView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final ImageView image1ImageView;

  @NonNull
  public final ImageView image2ImageView;

  @NonNull
  public final ImageView image3ImageView;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final LinearLayout onboardingContentLayout;

  /**
   * skipButton is bound as a TextView, not a Button; the assignment in bind throws
   * ClassCastException if the view with that id is not a TextView.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  @NonNull
  public final TextView title3TextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OnboardingAboutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout about1Layout,
      @NonNull ConstraintLayout about2Layout, @NonNull ConstraintLayout about3Layout,
      @NonNull TextView disclaimer1TextView, @NonNull TextView disclaimer2TextView,
      @NonNull TextView disclaimer3TextView, @NonNull TextView disclaimerTextView,
      @NonNull ImageView image1ImageView, @NonNull ImageView image2ImageView,
      @NonNull ImageView image3ImageView, @NonNull TextView nextButtonTextView,
      @NonNull LinearLayout onboardingContentLayout, @NonNull TextView skipButton,
      @NonNull TextView title1TextView, @NonNull TextView title2TextView,
      @NonNull TextView title3TextView, @NonNull TextView titleTextView) {
    this.root = root;
    this.about1Layout = about1Layout;
    this.about2Layout = about2Layout;
    this.about3Layout = about3Layout;
    this.disclaimer1TextView = disclaimer1TextView;
    this.disclaimer2TextView = disclaimer2TextView;
    this.disclaimer3TextView = disclaimer3TextView;
    this.disclaimerTextView = disclaimerTextView;
    this.image1ImageView = image1ImageView;
    this.image2ImageView = image2ImageView;
    this.image3ImageView = image3ImageView;
    this.nextButtonTextView = nextButtonTextView;
    this.onboardingContentLayout = onboardingContentLayout;
    this.skipButton = skipButton;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
    this.title3TextView = title3TextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * For a root with no parent: nothing is attached, and the layout's top view gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static OnboardingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the attach step separate; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAboutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Each step stores the id before its lookup, so on a break the message below names exactly the
    // view just missed. The seventeen checks run top to bottom and stop at the first absence.
    missingId: {
      id = R.id.about1Layout;
      ConstraintLayout about1Layout = ViewBindings.findChildViewById(rootView, id);
      if (about1Layout == null) {
        break missingId;
      }

      id = R.id.about2Layout;
      ConstraintLayout about2Layout = ViewBindings.findChildViewById(rootView, id);
      if (about2Layout == null) {
        break missingId;
      }

      id = R.id.about3Layout;
      ConstraintLayout about3Layout = ViewBindings.findChildViewById(rootView, id);
      if (about3Layout == null) {
        break missingId;
      }

      id = R.id.disclaimer1TextView;
      TextView disclaimer1TextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer1TextView == null) {
        break missingId;
      }

      id = R.id.disclaimer2TextView;
      TextView disclaimer2TextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer2TextView == null) {
        break missingId;
      }

      id = R.id.disclaimer3TextView;
      TextView disclaimer3TextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer3TextView == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.image1ImageView;
      ImageView image1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (image1ImageView == null) {
        break missingId;
      }

      id = R.id.image2ImageView;
      ImageView image2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (image2ImageView == null) {
        break missingId;
      }

      id = R.id.image3ImageView;
      ImageView image3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (image3ImageView == null) {
        break missingId;
      }

      id = R.id.nextButtonTextView;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }

      // The resource id is spelled onboardingContentlayout, while the field is
      // onboardingContentLayout; an error message would show the id's spelling.
      id = R.id.onboardingContentlayout;
      LinearLayout onboardingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContentLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title1TextView;
      TextView title1TextView = ViewBindings.findChildViewById(rootView, id);
      if (title1TextView == null) {
        break missingId;
      }

      id = R.id.title2TextView;
      TextView title2TextView = ViewBindings.findChildViewById(rootView, id);
      if (title2TextView == null) {
        break missingId;
      }

      id = R.id.title3TextView;
      TextView title3TextView = ViewBindings.findChildViewById(rootView, id);
      if (title3TextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a missing child is
      // reported before a wrong root type would throw ClassCastException.
      return new OnboardingAboutBinding((ConstraintLayout) rootView, about1Layout, about2Layout,
          about3Layout, disclaimer1TextView, disclaimer2TextView, disclaimer3TextView,
          disclaimerTextView, image1ImageView, image2ImageView, image3ImageView, nextButtonTextView,
          onboardingContentLayout, skipButton, title1TextView, title2TextView, title3TextView,
          titleTextView);
    }
    // Reached only through a break; getResourceName itself throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
