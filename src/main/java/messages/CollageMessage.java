/*
 * A mutable, reusable message record. set overwrites all three fields at once, and MessagePool
 * uses it to clear a message before reuse.
 */
package messages;

/**
 * A message for the collage thread: its code, its value and an extra value (a reply callback for
 * some codes). The Kotlin handlers read the code and the value as type and payload.
 */
public final class CollageMessage {
    public int what;
    public Object obj;
    public Object extra;

    public int getType() {
        return what;
    }

    public Object getPayload() {
        return obj;
    }

    public void set(int what, Object obj, Object extra) {
        this.what = what;
        this.obj = obj;
        this.extra = extra;
    }
}
