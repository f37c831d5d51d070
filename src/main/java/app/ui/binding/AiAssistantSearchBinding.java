/*
 * Wraps an already-inflated view tree and holds typed references to its two image buttons, two
 * text views, barrier and switch, so callers do not repeat id lookups. There is no inflate here;
 * callers pass an existing root to bind. bind looks each child up by id in a fixed order and stops
 * at the first one that is absent, throwing an exception that names that view's resource. When all
 * are found, it builds the instance through the private constructor. The root is stored twice: as
 * the private root returned by getRoot and as the public contentLayout, which are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class AiAssistantSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view that also fills contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView aiAssistantButton;

  @NonNull
  public final AppCompatImageView aiPromptButton;

  @NonNull
  public final TextView assistantTextView;

  @NonNull
  public final Barrier barrier;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwitchCompat searchSwitchView;

  @NonNull
  public final TextView switchTextView;

  private AiAssistantSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView aiAssistantButton, @NonNull AppCompatImageView aiPromptButton,
      @NonNull TextView assistantTextView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull SwitchCompat searchSwitchView,
      @NonNull TextView switchTextView) {
    this.rootLayout = rootLayout;
    this.aiAssistantButton = aiAssistantButton;
    this.aiPromptButton = aiPromptButton;
    this.assistantTextView = assistantTextView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.searchSwitchView = searchSwitchView;
    this.switchTextView = switchTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AiAssistantSearchBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a check fails it still holds the id of the view that
    // was not found.
    int id;
    // Each break leaves this labeled block and falls through to the throw at its end; only the
    // return inside it avoids the exception.
    missingId: {
      id = ViewIds.aiAssistantButton;
      // findChildViewById searches only the views below rootView and returns null when none has
      // the id. Its generic result is cast to the declared type, so a view of another class fails
      // with ClassCastException rather than at the null check.
      AppCompatImageView aiAssistantButton = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantButton == null) {
        break missingId;
      }

      id = ViewIds.aiPromptButton;
      AppCompatImageView aiPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (aiPromptButton == null) {
        break missingId;
      }

      id = ViewIds.assistantTextView;
      TextView assistantTextView = ViewBindings.findChildViewById(rootView, id);
      if (assistantTextView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the first four lookups have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.searchSwitchView;
      SwitchCompat searchSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (searchSwitchView == null) {
        break missingId;
      }

      id = ViewIds.switchTextView;
      TextView switchTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchTextView == null) {
        break missingId;
      }

      return new AiAssistantSearchBinding((ConstraintLayout) rootView, aiAssistantButton,
          aiPromptButton, assistantTextView, barrier, contentLayout, searchSwitchView,
          switchTextView);
    }
    // Example: if only the switch is absent, id still equals ViewIds.searchSwitchView and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
