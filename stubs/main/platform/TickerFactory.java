// Stand-in for kotlin's PlatformImplementations as the factory of the default random source (internal to kotlin-stdlib).
package platform;

import java.util.concurrent.ThreadLocalRandom;

import random.Ticker;

public class TickerFactory {
    public static final TickerFactory instance = new TickerFactory();

    public Ticker createDefault() {
        return new Ticker() {
            @Override
            public int tick() {
                return ThreadLocalRandom.current().nextInt();
            }
        };
    }
}
