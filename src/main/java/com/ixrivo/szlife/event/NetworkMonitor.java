/*
 * A single process-wide instance keeps an ordered list of listeners and passes every event given
 * to dispatch, or to onEvent, to each of them in the order they were added. Adding and dispatching
 * share the instance lock, so a listener added from another thread during a dispatch waits until
 * that dispatch ends.
 */
package com.ixrivo.szlife.event;

import java.util.ArrayList;
import java.util.List;

/** Hands each event to every listener added. */
public class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();

    private final List<BaseEventListener> listeners = new ArrayList<BaseEventListener>();

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public synchronized void addListener(BaseEventListener listener) {
        // Duplicates are judged by equals: adding the same listener twice keeps one entry, so it
        // still hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void dispatch(BaseEvent event) {
        // Loops over a copy, so a listener that calls addListener from its own onEvent (same
        // thread, lock re-entered) cannot break the loop; the new listener first hears the next
        // event.
        for (BaseEventListener listener : new ArrayList<BaseEventListener>(listeners)) {
            listener.onEvent(event);
        }
    }

    public void onEvent(BaseEvent event) {
        dispatch(event);
    }
}
