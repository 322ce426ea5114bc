/*
 * Builder for DataMessage that starts from the default instance in both constructors.
 */
package app.ads;

public final class DataBuilder extends MessageBuilder<DataMessage, DataBuilder> {
  public DataBuilder() {
    super(DataMessage.defaultInstance());
  }

  public DataBuilder(com.google.android.gms.internal.ads.g_2 marker) {
    super(DataMessage.defaultInstance());
  }
}
