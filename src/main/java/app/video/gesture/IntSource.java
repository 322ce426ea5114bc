/*
 * Int read on demand; GestureTransformer queries view width and height through it.
 */
package app.video.gesture;

public interface IntSource {
    int get();
}
