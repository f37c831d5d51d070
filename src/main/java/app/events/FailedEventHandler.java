/*
 * Counts failed event sends and, once the count reaches three, queues a batch containing a
 * "fail_send_event" event with itself as listener, so each further failure of that batch queues
 * another; a success clears the stored event cache, resets the count and removes the request from
 * the network queue.
 */
package app.events;

import app.network.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import utils.Storage;

import org.json.JSONObject;

import app.requests.EventBatch;
import app.requests.Request2;

public class FailedEventHandler implements ResponseListener {

    private int failureCount = 0;

    // From the third failed send on, a "fail_send_event" event is queued.
    public void queueFailedEvent() {
        failureCount++;
        if (failureCount >= 3) {
            List<Event> list = new ArrayList<>();
            list.add(new EventBuilder("fail_send_event", app.core.ServiceLocator.getInstance().getContext()).build());
            app.core.ServiceLocator.getInstance().resources.network.getQueue().enqueue(new EventBatch("Events", list, this));
        }
    }

    public void clearCachedEvents() {
        Storage.put("events_cache_key", null);
        // Resetting here means three new failures are needed before reporting again.
        failureCount = 0;
    }

    @Override
    public void d(Request2 request, Throwable throwable) {
        queueFailedEvent();
    }

    @Override
    public void y(Request2 request, JSONObject response) {
        clearCachedEvents();
        app.core.ServiceLocator.getInstance().resources.network.getQueue().remove(request);
    }
}
