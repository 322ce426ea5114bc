// Stand-in for ExoPlayer's FlacFrameReader.SampleNumberHolder in the copy.
package holders;

public class LongHolder {
    public long value;
}
