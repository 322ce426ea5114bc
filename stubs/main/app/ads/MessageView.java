// Stand-in for protobuf-lite's MessageLiteOrBuilder copy in the Google Mobile Ads SDK.
package app.ads;

public interface MessageView {
}
