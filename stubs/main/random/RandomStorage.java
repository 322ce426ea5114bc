// Stand-in for kotlin.random's thread-local java.util.Random holder (internal to kotlin-stdlib).
package random;

import java.util.Random;

public class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
