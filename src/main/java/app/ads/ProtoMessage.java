/*
 * Lite protobuf message whose single default instance is registered when the class loads;
 * dynamicMethod answers the runtime's requests by number.
 */
package app.ads;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ProtoMessageBuilder> implements MessageView {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    
    private ProtoIntList entries = IntListImpl.EMPTY;
    
    private int bitField;
    
    private int version;
    
    @Override
    public final Object dynamicMethod(int method, Object argument, Object extra) {
        // Switches on method minus 1. Method 1 returns byte 1, 3 returns schema info, 4 a new
        // message, 5 a new builder and 6 the default instance. Method 2 and any other number
        // return null. For example, method 6 hits case 5.
        switch (method - 1) {
            default:
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ProtoMessageBuilder(0);
            case 3:
                return new ProtoMessage();
            case 2:
                argument = new Object[] { "", "", EntryKind.verifier, "" };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", (Object[]) argument);
            case 0:
                break;
        } 
        return Byte.valueOf((byte) 1);
    }
    
    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
