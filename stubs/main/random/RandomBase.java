// Stand-in for kotlin.random's AbstractPlatformRandom (internal to kotlin-stdlib).
package random;

import java.util.Random;

public abstract class RandomBase {
    public abstract Random getRandom();

    public int nextInt() {
        return getRandom().nextInt();
    }
}
