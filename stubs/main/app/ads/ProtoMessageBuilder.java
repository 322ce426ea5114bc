// Stand-in for protobuf-lite's builder of ProtoMessage.
package app.ads;

public class ProtoMessageBuilder {
    public final int kind;

    public ProtoMessageBuilder(int kind) {
        this.kind = kind;
    }
}
