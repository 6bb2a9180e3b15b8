/*
 * Immutable event carrying a metadata title string, with equals, hashCode and toString defined on
 * that title alone, so events are compared by their text rather than by identity.
 */
package com.allerex.lvradio.util;

/**
 * Playback metadata
 */
public final class PlaybackMetadata {
    private final String metadataTitle;

    public PlaybackMetadata(String metadataTitle) {
        this.metadataTitle = metadataTitle;
    }

    public final String getMetadataTitle() {
        return this.metadataTitle;
    }

    /**
     * Equality depends only on the title passed through kotlin.jvm.internal.Intrinsics.areEqual. Two events with the same
     * title compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaybackMetadata) {
                PlaybackMetadata that = (PlaybackMetadata)other;
                // areEqual treats two null titles as equal and otherwise compares with
                // String.equals, so the match is case-sensitive.
                if (kotlin.jvm.internal.Intrinsics.areEqual(metadataTitle, that.metadataTitle)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String title = this.metadataTitle;
        // A null title gives 0; otherwise String.hashCode keeps hashing consistent with equals.
        return title != null ? title.hashCode() : 0;
    }

    public String toString() {
        return "PlaybackMetadata(metadataTitle=" + metadataTitle + ")";
    }
}
