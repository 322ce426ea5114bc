// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data); its fields are not modelled.
package app.ads;

public class DataMessage implements MessageData {
    private static final DataMessage DEFAULT = new DataMessage();

    public static DataMessage defaultInstance() {
        return DEFAULT;
    }
}
