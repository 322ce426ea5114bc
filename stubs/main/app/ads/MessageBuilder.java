// Stand-in for protobuf-lite's GeneratedMessageLite.Builder copy: builds from a default instance.
package app.ads;

public class MessageBuilder<M, B extends MessageBuilder<M, B>> {
    public final M defaultInstance;

    public MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
