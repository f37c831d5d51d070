/*
 * Holds typed references to a horizontally scrolling layout and the LinearLayout of rows inside
 * it. inflate builds the view tree from its layout resource and hands the root to bind, which
 * finds the rows child by ID, casts the root and returns the binding. A missing child ends in a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AiSummaryPromptsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout rowsLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private AiSummaryPromptsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout rowsLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.rowsLayout = rowsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSummaryPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it, and the explicit addView below does the attaching.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_ai_summary_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSummaryPromptsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.rowsLayout;
      LinearLayout rowsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowsLayout == null) {
        break missingId;
      }

      // The root doubles as scrollView, so both fields reference one object, and a root that is
      // not a HorizontalScrollView fails here with ClassCastException.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new AiSummaryPromptsBinding((HorizontalScrollView) rootView, rowsLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
