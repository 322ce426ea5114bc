// Stand-in for protobuf's ExtensionSchema copy.
package app.ads;

public abstract class ExtensionHandler<T> {
}
