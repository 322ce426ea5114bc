package app.ads;

public final class ExtensionSchemaLoader {
    public static final ExtensionHandler<?> lite = new LiteExtensionHandler();
    public static final ExtensionHandler<?> full;
    
    static {
        ExtensionHandler handler = null;
        try {
            handler = (ExtensionHandler) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception exception) {
            // The full runtime is optional; leave the handler unset when it is missing.
        }
        full = handler;
    }
}
