// Stand-in for protobuf-lite's enum verifier holder copy.
package app.ads;

public class EntryKind {
    public static final Object verifier = new Object();
}
