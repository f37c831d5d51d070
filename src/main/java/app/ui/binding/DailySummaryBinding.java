/*
 * Binds the views of the daily summary card layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind treats that root as the card itself, looks up the four children in
 * order, and throws on the first one that is absent. The stocks child has an app-defined view
 * type, so the layout must declare that class at that id for the assignment to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.presentation.home.ai.stocks.StocksLayout;

public final class DailySummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView mainPointsTextView;

  @NonNull
  public final StocksLayout stocksLayout;

  @NonNull
  public final TextView titleTextView;

  private DailySummaryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView dateTextView, @NonNull TextView mainPointsTextView,
      @NonNull StocksLayout stocksLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateTextView = dateTextView;
    this.mainPointsTextView = mainPointsTextView;
    this.stocksLayout = stocksLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so inflate returns the card root and not the parent; a
    // true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is updated before each lookup, so a break always carries the id of the view that
    // failed.
    missingId: {
      // cardView and rootView are the same object: the root is cast once here and again in the
      // constructor call, and a root that is not a CardView throws ClassCastException.
      CardView cardView = (CardView) rootView;

      id = com.bravebex.evry.ViewIds.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.mainPointsTextView;
      TextView mainPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainPointsTextView == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.stocksLayout;
      // findChildViewById is generic, so the result is cast to StocksLayout on assignment; a view
      // of another class at this id throws ClassCastException instead of breaking.
      StocksLayout stocksLayout = ViewBindings.findChildViewById(rootView, id);
      if (stocksLayout == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DailySummaryBinding((CardView) rootView, cardView, dateTextView, mainPointsTextView,
          stocksLayout, titleTextView);
    }
    // Only a failed lookup gets here; getResourceName gives the package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
