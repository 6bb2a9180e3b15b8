package com.allerex.lvradio.util;

/**
 * Single event: content that is handed out only once by {@link #getContentIfNotHandled()}.
 */
public class SingleEvent<T> {
    private final T content;
    private boolean hasBeenHandled;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * Only the first call returns the content; every later call returns null. A null here can mean
     * either already handled or null content.
     */
    public final T getContentIfNotHandled() {
        if (this.hasBeenHandled) {
            return null;
        } else {
            this.hasBeenHandled = true;
            return this.content;
        }
    }

    /**
     * Reads the content without checking or setting the handled flag.
     */
    public final T getContent() {
        return this.content;
    }
}
