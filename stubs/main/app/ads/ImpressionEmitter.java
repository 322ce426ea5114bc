// Stand-in for the Google Mobile Ads SDK's impression listener set.
package app.ads;

import java.util.Set;

public class ImpressionEmitter extends com.google.android.gms.internal.ads.p2_2<ImpressionListener> {
    public ImpressionEmitter(Set<ListenerEntry<ImpressionListener>> listeners) {
        super(listeners);
    }
}
