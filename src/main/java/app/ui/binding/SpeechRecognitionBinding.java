/*
 * Inflates or binds the speech recognition dialog layout and exposes its ConstraintLayout root
 * plus a close button, a pulse image, a toolbar, a text view and a voice button. Both inflate
 * overloads delegate to bind. bind finds each of the five children by id in field order and
 * throws, naming the first one missing, so every binding it returns has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SpeechRecognitionBinding implements ViewBinding {
  /**
   * Backs getRoot; bind supplies rootView cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final ImageView pulseImageView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final ImageButton searchVoiceButton;

  /**
   * Called only by bind, with views that were all found.
   */
  private SpeechRecognitionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton closeButton, @NonNull ImageView pulseImageView,
      @NonNull Toolbar searchToolbar, @NonNull TextView searchView,
      @NonNull ImageButton searchVoiceButton) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.pulseImageView = pulseImageView;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
    this.searchVoiceButton = searchVoiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional addView below does, and passing
    // parent still lets the inflater supply layout parameters. With attachToParent true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_speech_recognition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechRecognitionBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Before each lookup, id is set to the id being sought. For example, if searchView is missing,
    // the break leaves id equal to ViewIds.searchView and searchVoiceButton is never looked up.
    missingId: {
      id = ViewIds.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.pulseImageView;
      ImageView pulseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pulseImageView == null) {
        break missingId;
      }

      id = ViewIds.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.searchVoiceButton;
      ImageButton searchVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new SpeechRecognitionBinding((ConstraintLayout) rootView, closeButton, pulseImageView,
          searchToolbar, searchView, searchVoiceButton);
    }
    // Runs only after a break, to report the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
