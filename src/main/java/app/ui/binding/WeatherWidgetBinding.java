/*
 * Binds the weather widget card: a temperature text, a title text, a weather icon, an inner
 * container and a widgets button, all under a CardView root. inflate creates the card and hands
 * its root to bind. bind looks up the five children in order and returns a binding only when all
 * of them are present. widgetContainer is an inner ConstraintLayout found by id and is separate
 * from the card root returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class WeatherWidgetBinding implements ViewBinding {
    @NonNull
    private final CardView rootLayout;
    @NonNull
    public final TextView tempTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ImageView weatherIconImageView;
    /**
     * Found by id inside the card, so it is a different object from the root.
     */
    @NonNull
    public final ConstraintLayout widgetContainer;
    @NonNull
    public final TextView widgetsButton;

    private WeatherWidgetBinding(@NonNull CardView rootLayout, @NonNull TextView tempTextView, @NonNull TextView titleTextView,
                                 @NonNull ImageView weatherIconImageView, @NonNull ConstraintLayout widgetContainer,
                                 @NonNull TextView widgetsButton) {
        this.rootLayout = rootLayout;
        this.tempTextView = tempTextView;
        this.titleTextView = titleTextView;
        this.weatherIconImageView = weatherIconImageView;
        this.widgetContainer = widgetContainer;
        this.widgetsButton = widgetsButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the card proper layout params; the explicit addView below is
        // the only place it gets attached.
        View rootView = inflater.inflate(LayoutIds.layout_weather_widget, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static WeatherWidgetBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. For example, if tempTextView is found and
        // titleTextView is not, the nested ifs are left with id still equal to
        // ViewIds.titleTextView, and the exception reads "Missing required view with ID: "
        // followed by that id's resource name.
        int id = ViewIds.tempTextView;
        TextView tempTextView = ViewBindings.findChildViewById(view, id);
        if (tempTextView != null) {
            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView != null) {
                id = ViewIds.weatherIconImageView;
                ImageView weatherIconImageView = ViewBindings.findChildViewById(view, id);
                if (weatherIconImageView != null) {
                    id = ViewIds.widgetContainer;
                    ConstraintLayout widgetContainer = ViewBindings.findChildViewById(view, id);
                    if (widgetContainer != null) {
                        id = ViewIds.widgetsButton;
                        TextView widgetsButton = ViewBindings.findChildViewById(view, id);
                        if (widgetsButton != null) {
                            // The root cast requires a CardView; any other root type throws
                            // ClassCastException.
                            return new WeatherWidgetBinding((CardView) view, tempTextView, titleTextView,
                                    weatherIconImageView, widgetContainer, widgetsButton);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
