/*
 * Hands each freed codec input buffer index to the audio feeder and runs feed(); mode 1 sinks take
 * their input through a surface, so their indices are ignored.
 */
package app.media;

public final class InputBufferCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final BaseEncoder encoder;

    public InputBufferCallback(BaseEncoder encoder) {
        super(1);
        this.encoder = encoder;
    }

    @Override
    public Object invoke(Object o) {
        int bufferIndex = ((Number) o).intValue();
        MediaEncoderSink sink = (MediaEncoderSink) encoder;
        switch (sink.mode) {
            case 0:
                // After release or end of stream, incoming indices are dropped.
                if (sink.released) break;
                AudioInputFeeder feeder = (AudioInputFeeder) sink.sink;
                if (!feeder.endOfStream) {
                    feeder.freeInputBuffers.items.add(bufferIndex);
                    feeder.feed();
                }
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
