// Stand-in for protobuf-lite's IntList copy (only named as a type).
package app.ads;

public interface ProtoIntList {
}
