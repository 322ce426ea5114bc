package app.collage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the event codes bound to the annotated field.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CollageEvents {

    /**
     * RUNTIME retention keeps these codes readable through reflection. Only fields accept this
     * annotation.
     */
    int[] events();
}
