/*
 * Binds the AI name onboarding layout, whose root is a ConstraintLayout, to seven plain views and
 * one included input block. inflate always inflates unattached and hands the root to bind. bind
 * resolves ids in a fixed order and wraps the input include as a nested binding as soon as it is
 * found. It then passes everything to the private constructor, which only stores the values.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * Views of the AI name onboarding screen, with the included input layout bound as
 * AiChatInputBinding. bind throws before constructing if any of the eight views is missing, so no
 * public field is null.
 */
public final class OnboardingAiNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiChatInputBinding aiChatInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView errorNameText;

  @NonNull
  public final LinearLayout onboardingContent;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleText;

  private OnboardingAiNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiChatInputBinding aiChatInput, @NonNull TextView descriptionText,
      @NonNull TextView disclaimerText, @NonNull View dividerView,
      @NonNull TextView errorNameText, @NonNull LinearLayout onboardingContent,
      @NonNull TextView skipButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.aiChatInput = aiChatInput;
    this.descriptionText = descriptionText;
    this.disclaimerText = disclaimerText;
    this.dividerView = dividerView;
    this.errorNameText = errorNameText;
    this.onboardingContent = onboardingContent;
    this.skipButton = skipButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingAiNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: a null parent and no attach, so the caller is responsible for adding the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAiNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, and bind
    // needs that root. When given, parent only supplies layout params. With attachToParent true
    // and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_ai_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAiNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first. If it is absent, id still holds this value, and the
      // exception names it before any later view is tried.
      id = ViewIds.aiChatInputLayout;
      View aiChatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiChatInputLayout == null) {
        break missingId;
      }
      // AiChatInputBinding.bind receives the include's own view, not rootView, so its lookups
      // start from that view.
      AiChatInputBinding aiChatInput = AiChatInputBinding.bind(aiChatInputLayout);

      id = ViewIds.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.disclaimerTextView;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.errorNameTextView;
      TextView errorNameText = ViewBindings.findChildViewById(rootView, id);
      if (errorNameText == null) {
        break missingId;
      }

      id = ViewIds.onboardingContentlayout;
      LinearLayout onboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContent == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded. The unchecked cast requires a ConstraintLayout
      // root or throws ClassCastException.
      return new OnboardingAiNameBinding((ConstraintLayout) rootView, aiChatInput, descriptionText,
          disclaimerText, dividerView, errorNameText, onboardingContent, skipButton, titleText);
    }
    // getResourceName turns the numeric id into its resource name, which is the only detail the
    // NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
