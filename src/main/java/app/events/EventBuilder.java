/*
 * Collects a name and optional message and turns them into a concrete event, choosing the subclass
 * from the name; the context comes from the service locator or the caller and is passed only to
 * crash events.
 */
package app.events;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

import utils.Logger;

public class EventBuilder {

    private final Context context;
    private String message;
    private final String name;

    public EventBuilder(String named) {
        name = named;
        context = app.core.ServiceLocator.getInstance().getContext();
    }

    public EventBuilder withMessage(String messageAsArg) {
        message = messageAsArg;
        return this;
    }

    /**
     * Stores the full stack trace text as the message, replacing any earlier withMessage value;
     * whichever of the two is called last wins.
     */
    public EventBuilder withException(Throwable throwable) {
        StringWriter wr = new StringWriter();
        throwable.printStackTrace(new PrintWriter(wr));
        message = wr.toString();
        return this;
    }

    public EventBuilder(String named, @NonNull Context ctx) {
        name = named;
        context = ctx;
    }

    /**
     * Returns null for "web_failed_load" and any unrecognised name, so callers must check the
     * result.
     */
    public Event build() {
        Event event;
        switch (name) {
            case "clean_cache":
            case "fail_send_event":
            case "log":
                // The three log-style names all produce a DeviceLogEvent with both log levels set
                // to 0.
                event = new DeviceLogEvent(name, app.core.ServiceLocator.getInstance().getPlayerSupplierIdentifier(), app.core.ServiceLocator.getInstance().getDeviceIdentifier(), 0, 0);
                break;
            case "crash":
                event = new CrashEvent(name, app.core.ServiceLocator.getInstance().getApiKey(), context);
                break;
            default:
                Logger.logError("Unknown event type!");
                // unknown names fall through and, like "web_failed_load", build no event
            case "web_failed_load":
                event = null;
                break;
        }
        if (!(event == null || message == null || message.length() <= 0)) {
            event.setMessage(message);
        }
        return event;
    }
}
