// Stand-in for the Google Mobile Ads SDK's client singletons: the device util.
package common;

public class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final DeviceUtil deviceUtil = new DeviceUtil();
}
