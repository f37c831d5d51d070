/*
 * Serializable base for events: the constructor fixes the name and derives a numeric type from it,
 * an optional message may be set afterwards, and fillMap writes these shared fields into a map
 * that subclasses extend in their own toMap. Equality and hashing cover type, name and message
 * together.
 */
package app.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class Event implements Serializable {

    protected int eventType;
    protected String message;
    protected final String name;

    protected void setMessage(String specifiedMessage) {
        message = specifiedMessage;
    }

    public int getEventType() {
        return eventType;
    }

    public Map<String, Object> toMap() {
        return fillMap(null);
    }

    /**
     * Maps the name to a type code: "crash" gives 0, "web_failed_load" gives 5, any other name 1;
     * a switch on a null name throws, so the name must be non-null.
     */
    protected void resolveEventType() {
        switch (name) {
            case "crash":
                eventType = 0;
                break;
            case "web_failed_load":
                eventType = 5;
                break;
            default:
                eventType = 1;
        }
    }

    Event(String named) {
        name = named;
        resolveEventType();
    }

    protected Map<String, Object> fillMap(Map<String, Object> mapAsArg) {
        Map<String, Object> map = mapAsArg;
        // A null argument gets a fresh map, which is how toMap builds its result.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("event_type", eventType);
        map.put("event_name", name);
        // An empty message is treated like no message, so the key is left out.
        if (message != null && message.length() > 0) {
            map.put("message", message);
        }
        return map;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Event event = (Event) o;
        if (eventType != event.eventType || (name != null ? !name.equals(event.name) : event.name != null)) {
            return false;
        }
        if (message != null) {
            z = message.equals(event.message);
        } else if (event.message == null) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Combines with multiplier 31: for type 1, name hash h and no message the result is (31 +
        // h) * 31.
        int hashCode = ((eventType * 31) + (name != null ? name.hashCode() : 0)) * 31;
        if (message != null) {
            i = message.hashCode();
        }
        return hashCode + i;
    }
}
