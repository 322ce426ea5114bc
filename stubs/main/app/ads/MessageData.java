// Stand-in for protobuf-lite's MessageLite copy in Tink (only named as a type).
package app.ads;

public interface MessageData {
}
