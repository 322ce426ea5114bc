/*
 * Groups message codes by the collage events their handling fires. LOAD_* are event ids that
 * CollageEvents annotations list, not message codes. Each code is a compile-time constant in its
 * nested class.
 */
package messages;

import app.collage.CollageEvents;

/**
 * The message codes that fire collage events on the main thread once handled, by group. The
 * events are those of GalleryLoadListener.
 */
public final class CollageEventIds {
    public static final int LOAD_STARTED = 0;
    public static final int LOAD_FINISHED = 1;
    public static final int LOAD_FAILED = 2;

    /**
     * Not instantiable: the class only holds constants.
     */
    private CollageEventIds() {
    }

    public static final class MediaContents {
        /** The contents are in the cells: the screens update what depends on them. */
        @CollageEvents(events = {LOAD_FINISHED})
        public static final int SET_MEDIA_CONTENTS = 6003;

        /** New playing ranges change the duration. */
        @CollageEvents(events = {LOAD_FINISHED})
        public static final int SET_VIDEO_CONTENTS = 6008;

        private MediaContents() {
        }
    }
}
