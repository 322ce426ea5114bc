// Stand-in for protobuf's ExtensionSchemaLite copy.
package app.ads;

public class LiteExtensionHandler extends ExtensionHandler<Object> {
}
