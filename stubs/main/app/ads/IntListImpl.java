// Stand-in for protobuf-lite's IntArrayList copy: EMPTY is the empty list.
package app.ads;

public class IntListImpl implements ProtoIntList {
    public static final IntListImpl EMPTY = new IntListImpl();
}
