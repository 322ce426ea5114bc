/*
 * Keeps the seven message handlers passed in and builds a table from message ids to event
 * runnables. At construction it reflects over every nested class of CollageEventIds. For each
 * public field annotated with CollageEvents, it creates one EventRunnable per listed event, all
 * bound to the same CollageHolder, and stores them under the field's int value.
 */
package app.collage2;

import android.util.SparseArray;

import app.collage.CollageEvents;
import app.collage.CollageHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import messages.CollageEventIds;

import messaging.BaseMessageHandler;

import tasks.EventRunnable;

public class MessageRegistry {
    public final BaseMessageHandler collageHandler;
    public final BaseMessageHandler videoContentHandler;
    public final BaseMessageHandler viewHandler;
    public final BaseMessageHandler playbackHandler;
    public final BaseMessageHandler mediaContentHandler;
    public final BaseMessageHandler renderingHandler;
    public final BaseMessageHandler backgroundColorHandler;

    /**
     * Keyed by message id. Each value keeps the runnables in the order the annotation lists the
     * events.
     */
    public final SparseArray<List<Runnable>> eventRunnables;

    /**
     * Half-open range check: start is included and end is excluded, so inRange(5, 0, 5) is false
     * and inRange(0, 0, 0) is false. If end is below start it throws instead of returning false.
     */
    public final boolean inRange(int value, int start, int end) {
        if(end >= start) {
            return value >= start && value < end;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    public MessageRegistry(CollageHolder holder, BaseMessageHandler collageHandler, BaseMessageHandler videoContentHandler, BaseMessageHandler viewHandler, BaseMessageHandler playbackHandler, BaseMessageHandler mediaContentHandler, BaseMessageHandler renderingHandler, BaseMessageHandler backgroundColorHandler) {
        super();
        this.eventRunnables = new SparseArray<>();
        this.collageHandler = collageHandler;
        this.videoContentHandler = videoContentHandler;
        this.viewHandler = viewHandler;
        this.playbackHandler = playbackHandler;
        this.mediaContentHandler = mediaContentHandler;
        this.renderingHandler = renderingHandler;
        this.backgroundColorHandler = backgroundColorHandler;
        // Maps every annotated message id to runnables for the events it lists.
        for (Class idClass : CollageEventIds.class.getClasses()) {
            for (Field field : idClass.getFields()) {
                if(field.isAnnotationPresent(CollageEvents.class)) {
                    // An annotation with an empty events array still produces an entry, holding an
                    // empty list.
                    int[] events = field.getAnnotation(CollageEvents.class).events();
                    List<Runnable> runnables = new ArrayList<>();
                    for (int event : events) {
                        runnables.add(new EventRunnable(holder, event));
                    }

                    try {
                        // The field's int value becomes the key. If two fields share a value,
                        // SparseArray.put keeps only the list from whichever field is read last.
                        this.eventRunnables.put(field.getInt(idClass), runnables);
                    }
                    catch(IllegalAccessException e) {
                        // A reflection access failure aborts construction with an unchecked
                        // exception that carries neither a message nor the cause.
                        throw new RuntimeException();
                    }
                }
            }
        }
    }
}
