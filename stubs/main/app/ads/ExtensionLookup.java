// Stand-in for protobuf's ExtensionRegistryLite copy.
package app.ads;

public class ExtensionLookup {
    private static final ExtensionLookup EMPTY = new ExtensionLookup();

    public static ExtensionLookup emptyRegistry() {
        return EMPTY;
    }
}
