// Replacement for AndroidEventBus (org.simple.eventbus.ThreadMode): the thread a subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main thread: directly when posted there, else posted to the main looper. */
    MAIN,
    /** The posting thread. */
    POST,
    /** A new background thread. */
    ASYNC
}
